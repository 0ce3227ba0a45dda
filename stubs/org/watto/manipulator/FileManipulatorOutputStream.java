// Stub of the maker's org.watto.manipulator library, which no registry serves: writes to a file.
package org.watto.manipulator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileManipulatorOutputStream extends FileOutputStream {

  public FileManipulatorOutputStream(File file) throws IOException{
    super(file);
  }

}
