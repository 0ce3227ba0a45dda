/*
 * Holds one pending change: the archive file, the entry path inside it, the destination, a
 * modification time and the output name, each read back through a getter.
 */
import java.io.File;

public class Update {
  
  File zipPath;
  long modDate;
  String path;
  String destination;
  String outputPath;
  
  /**
   * This constructor leaves destination unset, so getDestination returns null for updates built
   * this way.
   */
  public Update(File zipPath,String path,long modDate,String outputPath){
    this.zipPath = zipPath;
    this.path = path;
    this.modDate = modDate;
    this.outputPath = outputPath;
  }
  
  public Update(File zipPath,String path,String destination,long modDate,String outputPath){
    this.zipPath = zipPath;
    this.path = path;
    this.destination = destination;
    this.modDate = modDate;
    this.outputPath = outputPath;
  }
  
  /**
   * @return the zipPath
   */
  public File getZipPath() {
    return zipPath;
  }

  /**
   * @return the path
   */
  public String getPath() {
    return path;
  }

  /**
   * @return the outputPath
   */
  public String getOutputPath() {
    return outputPath;
  }
  
  /**
   * @return the destination
   */
  public String getDestination() {
    return destination;
  }
  

  /**
   * @return the modDate
   */
  public long getModDate() {
    // The caller in ProgramUpdater fills this from ZipEntry.getTime, in milliseconds.
    return modDate;
  }
  
}
