/*
 * Tests both kinds of destination against a real zip of changes in a temporary folder. Each test
 * adds an update, applies it and checks the written text. Then it checks that a fresh location
 * refuses the same update, because the dates now match.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateLocationTest {
  
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  
  // an odd second, which a zip's DOS time would lose
  long date = 1500000001000L;
  
  /**
   * Each call makes a new zip of changes holding newfiles/readme.txt, sent to outputPath with the
   * odd-second date.
   */
  Update update(String outputPath) throws Exception{
    File changes = ProgramUpdaterTest.zip(folder.newFile(),"newfiles/readme.txt","new");
    return new Update(changes,"newfiles/readme.txt",date,outputPath);
  }
  
  @Test
  public void directoryReplacesOlderFileOnce() throws Exception{
    File old = new File(folder.getRoot(),"docs/help/readme.txt");
    old.getParentFile().mkdirs();
    Files.write(old.toPath(),"old".getBytes());
    // One second older than the update, so addFile accepts it.
    old.setLastModified(date - 1000);
    Update update = update("help/readme.txt");
    String docs = folder.getRoot() + "/docs";
    
    UpdateLocation location = new UpdateLocation_Directory(docs);
    assertTrue(location.addFile(update));
    location.applyUpdates();
    
    assertEquals("new",new String(Files.readAllBytes(old.toPath())));
    // The copied file now carries the update's date, so the >= check refuses it.
    assertFalse(new UpdateLocation_Directory(docs).addFile(update));
  }
  
  @Test
  public void archiveAddsMissingEntryOnce() throws Exception{
    String program = ProgramUpdaterTest.zip(folder.newFile("program.jar"),"program.txt","old").getPath();
    Update update = update("readme.txt");
    
    UpdateLocation location = new UpdateLocation_Archive(program);
    assertTrue(location.addFile(update));
    location.applyUpdates();
    
    ZipFile archive = new ZipFile(program);
    assertEquals("new",new Scanner(archive.getInputStream(archive.getEntry("readme.txt"))).next());
    // The entry that was already there survives the rewrite with its text.
    assertEquals("old",new Scanner(archive.getInputStream(archive.getEntry("program.txt"))).next());
    archive.close();
    // The odd second survives in the extended time that getTime reads back, so the dates are equal
    // and the update is refused.
    assertFalse(new UpdateLocation_Archive(program).addFile(update));
  }
  
}
