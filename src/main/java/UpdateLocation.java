import java.io.InputStream;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * One destination of the update, a folder or an archive, with the Updates that it lacks or holds
 * older.
 */
public abstract class UpdateLocation {
  
  String destination;
  Vector updateList = new Vector();
  
  public UpdateLocation(String destination){
    this.destination = destination;
  }
  
  /**
   * @return the destination
   */
  public String getDestination() {
    return destination;
  }
  
  /**
   * Keeps the update when the destination lacks the file, or holds it with an older date.
   */
  public boolean addFile(Update update) throws Exception{
    if (getModDate(update.getOutputPath()) >= update.getModDate()){
      return false;
    }
    updateList.add(update);
    return true;
  }
  
  public void applyUpdates() throws Exception{
    for (int i=0;i<updateList.size();i++){
      Update update = (Update)updateList.get(i);
      ZipFile zip = new ZipFile(update.getZipPath());
      write(update,zip.getInputStream(zip.getEntry(update.getPath())));
      zip.close();
    }
  }
  
  /**
   * @return the date of the file in the destination, or 0 if it isn't there
   */
  abstract long getModDate(String file) throws Exception;
  
  /**
   * Writes the new file into the destination, with the update's modDate.
   */
  abstract void write(Update update,InputStream in) throws Exception;
  
}
