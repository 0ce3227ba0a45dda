/*
 * Treats a zip or jar as an update destination. It reads an entry's date, and it replaces one
 * entry by copying the whole archive into a file beside it and moving that file over the original.
 * Each write call rewrites the archive, so applying several updates rewrites it once for each
 * update.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A zip or jar file whose entries are the files.
 */
public class UpdateLocation_Archive extends UpdateLocation {
  
  public UpdateLocation_Archive(String destination){
    super(destination);
  }
  
  long getModDate(String file) throws Exception{
    ZipFile archive = new ZipFile(destination);
    ZipEntry entry = archive.getEntry(file);
    archive.close();
    // A missing entry gives 0, which is below any positive update date, so addFile keeps the
    // update.
    if (entry==null){
      return 0;
    }
    return entry.getTime();
  }
  
  /**
   * Writes the archive anew, copying every other entry with its bytes and date.
   */
  void write(Update update,InputStream in) throws Exception{
    File temp = new File(destination+".new");
    ZipFile archive = new ZipFile(destination);
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp));
    Enumeration entries = archive.entries();
    while (entries.hasMoreElements()){
      ZipEntry entry = (ZipEntry)entries.nextElement();
      if (!entry.getName().equals(update.getOutputPath())){
        ZipEntry copy = new ZipEntry(entry);
        // Clearing the compressed size lets the stream compress the entry again, because a kept
        // size that differs from the new output would make the stream fail.
        copy.setCompressedSize(-1);
        out.putNextEntry(copy);
        copy(archive.getInputStream(entry),out);
      }
    }
    archive.close();
    
    // the time in the extended field keeps odd seconds, which the DOS time loses
    ZipEntry entry = new ZipEntry(update.getOutputPath());
    entry.setLastModifiedTime(FileTime.fromMillis(update.getModDate()));
    out.putNextEntry(entry);
    copy(in,out);
    out.close();
    // Only a finished, closed archive replaces the destination.
    Files.move(temp.toPath(),new File(destination).toPath(),StandardCopyOption.REPLACE_EXISTING);
  }
  
  void copy(InputStream in,ZipOutputStream out) throws Exception{
    byte[] buffer = new byte[8192];
    // read returns -1 at the end of the stream, which ends the loop.
    for (int read = in.read(buffer); read > 0; read = in.read(buffer)){
      out.write(buffer,0,read);
    }
  }
  
}
