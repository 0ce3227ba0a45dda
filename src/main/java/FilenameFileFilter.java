/*
 * Swing file-chooser filter that shows entries whose name equals the given name, ignoring case,
 * and hides other regular files.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FilenameFileFilter extends FileFilter {
  
  String filename;
  
  public FilenameFileFilter(String filename){
    this.filename = filename;
  }

  public boolean accept(File file){
    if (file.getName().equalsIgnoreCase(filename)){
      return true;
    }
    // Non-regular files such as directories stay visible, so the user can still navigate through
    // folders.
    if (file.isFile()){
      return false;
    }
    return true;
  }

  public String getDescription(){
    return filename;
  }

}
