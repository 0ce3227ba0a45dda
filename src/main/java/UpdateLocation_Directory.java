/*
 * Treats a folder as an update destination: each output path maps to a file under it, and each
 * written file gets the update's date.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A folder that the files are written into.
 */
public class UpdateLocation_Directory extends UpdateLocation {
  
  public UpdateLocation_Directory(String destination){
    super(destination);
  }
  
  long getModDate(String file){
    // lastModified gives 0 for a missing file, so addFile accepts it.
    return new File(destination,file).lastModified();
  }
  
  void write(Update update,InputStream in) throws Exception{
    File file = new File(destination,update.getOutputPath());
    // Creates missing parent folders, such as help under docs, before the copy.
    file.getParentFile().mkdirs();
    Files.copy(in,file.toPath(),StandardCopyOption.REPLACE_EXISTING);
    file.setLastModified(update.getModDate());
  }
  
}
