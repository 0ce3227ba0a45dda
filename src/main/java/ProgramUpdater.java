import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.watto.manipulator.FileManipulatorOutputStream;
import org.watto.xml.XMLNode;
import org.watto.xml.XMLReader;

/**
 * Reads info.xml, then groups the listed files into one UpdateLocation per destination before
 * offering to apply them.
 */
public class ProgramUpdater {
  
  Hashtable updatedLocations;
  
  public ProgramUpdater(){
    // open up the xml file
    // get the list of stuff to update
    // Check where that stuff is actually located
    // ask user if they want to update
    updatedLocations = new Hashtable();
    loadUpdateInformation();
  }
  
  public void loadUpdateInformation(){
    try {
      
      // Get the info.xml from this program and save it to the directory we're running from
      if(new File("info.xml").exists()){
        new File("info.xml").delete();
      }
      InputStream infoReader = getClass().getResource("info.xml").openStream();
      FileManipulatorOutputStream out = new FileManipulatorOutputStream(new File("info.xml"));
      
      // Read until we get to the end of the info.xml file
      while (infoReader.available()>0) {
        out.write(infoReader.read());
      }
      out.close();
      infoReader.close();
      
      XMLNode infoFile = XMLReader.read(new File("info.xml"));
      
      String progName = infoFile.getChild("program").getContent(); // Program name
      String infoMsg = infoFile.getChild("message").getContent(); // Description of changes
      String changesPath = infoFile.getChild("path").getContent(); // The path of the changes
      // If the configured archive path is missing, this falls back to the file this class was
      // loaded from, keeping only its name, so it is looked up in the working directory.
      if(!new File(changesPath).exists()){
        URL newURL = this.getClass().getProtectionDomain().getCodeSource().getLocation();
        changesPath = new File(newURL.getFile()).getName();
      }
      double version = Double.parseDouble(infoFile.getChild("version").getContent()); // Version
      
      String displayInfoMsg = infoMsg + "\n\nThe following updates are being applied:";
      
      ZipFile changes = new ZipFile(changesPath);
      
      XMLNode files = infoFile.getChild("files");
      int numFiles = files.getChildCount();
      int updated = 0;
      for (int i=0;i<numFiles;i++){
        XMLNode file = files.getChildAt(i);
        
        String newFile = file.getContent();
        String dest = file.getAttribute("dest");
        String type = file.getAttribute("type");
        // The entry's time in the archive becomes the update's modification date; a file absent
        // from newfiles/ throws here and ends loading.
        long modDate = changes.getEntry("newfiles/"+newFile).getTime(); // get from the zip file
        
        UpdateLocation updateList = null;
        
        // The map key stays the dest as written in info.xml, so later entries with the same dest
        // reuse the location resolved for the first one.
        String destKey = dest;
        updateList = (UpdateLocation)updatedLocations.get(destKey);
        
        if (updateList==null){
          // We don't have this destination listed yet, so let's check
          // whether it exists relative to the current directory.
          if (new File(dest).exists()){
            // We have the correct path, so let's carry on
          }
          else if (new File("../"+dest).exists()){
            // The destination is in the parent directory, so let's change the destination to that directory
            dest = "../"+dest;
          }
          else{
            // The destination dir isn't set properly, so let's ask the user to browse for the correct location
            JFileChooser dialog = new JFileChooser(new File(new File("").getAbsolutePath()));
            dialog.setFileFilter(new FilenameFileFilter(dest));
            dialog.setDialogTitle("File not found!");
            
            // skip this file if the user cancelled, else use whatever the user selected as the destination
            if (dialog.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION){
              continue;
            }
            dest = dialog.getSelectedFile().getAbsolutePath();
            System.out.println(dest);
          }
        }
        else {
          // Else it is in our destinations, so let's get the destination to check from there
          dest = updateList.getDestination();
        }
        
        // Create the UpdateLocation if it doesn't already exist
        if (updateList==null){
        
          // Type "arc" treats the destination as an archive; any other type treats it as a
          // directory.
          if(type.equals("arc")){
            updateList = new UpdateLocation_Archive(dest);
            updatedLocations.put(destKey,updateList);
          }
          else{
            updateList = new UpdateLocation_Directory(dest);
            updatedLocations.put(destKey,updateList);
          }
        }
        
        // add the Update to the UpdateList
        if (updateList.addFile(new Update(new File(changesPath), "newfiles/"+newFile, dest, modDate,newFile))){
          displayInfoMsg = displayInfoMsg + "\n" + newFile;
          updated ++;
        }
      }
      changes.close();

      // Nothing was accepted, so the program exits without showing the confirmation dialog.
      if (updated==0){
        JOptionPane.showMessageDialog(null,progName + " has already been updated!","Update not required",JOptionPane.INFORMATION_MESSAGE);
        System.exit(0);
      }
      
      // Open dialog displaying the info buttons to proceed or exit
      new UpdateInformationDialog(this,progName,""+version,displayInfoMsg);

    } 
    catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null,"The update could not be loaded: " + e,"Update failed!",JOptionPane.ERROR_MESSAGE);
    }
  }
  
  public void applyUpdates(){
    try {
      // Hashtable enumeration has no fixed order, so locations are applied in no particular
      // sequence.
      Enumeration updates = updatedLocations.elements();
      // Loop through the UpdateList, apply each change to the appropriate file
      while (updates.hasMoreElements()){
        UpdateLocation list = (UpdateLocation)updates.nextElement();
        list.applyUpdates();
      }
    } 
    catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null,"The update failed: " + e,"Update failed!",JOptionPane.ERROR_MESSAGE);
      System.exit(1);
    }
    
    JOptionPane.showMessageDialog(null,"The update is complete!","Finished!",JOptionPane.INFORMATION_MESSAGE);
    System.exit(0);
  }
  
  /**
   * Constructing the updater does all the work.
   */
  public static void main(String[] args) {
    new ProgramUpdater();
  }

}
