import static org.junit.Assert.assertEquals;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ProgramUpdaterTest {
  
  /**
   * Makes a zip holding one entry with this text.
   */
  static File zip(File file,String entry,String text) throws Exception{
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
    out.putNextEntry(new ZipEntry(entry));
    out.write(text.getBytes());
    out.close();
    return file;
  }
  
  // runs in the demo folder that pom.xml names, headless, so the update dialog throws, and so does
  // the error dialog that reports it
  @Test
  public void keepsOneLocationPerDestination() throws Exception{
    new File("docs").mkdirs();
    zip(new File("program.jar"),"program.txt","old");
    zip(new File("update.jar"),"newfiles/readme.txt","new");
    
    ProgramUpdater updater = new ProgramUpdater(){
      public void loadUpdateInformation(){
        try {
          super.loadUpdateInformation();
        }
        catch (HeadlessException e){
        }
      }
    };
    
    assertEquals(2,updater.updatedLocations.size());
    assertEquals(1,((UpdateLocation_Directory)updater.updatedLocations.get("docs")).updateList.size());
    assertEquals(1,((UpdateLocation_Archive)updater.updatedLocations.get("program.jar")).updateList.size());
  }
  
}
