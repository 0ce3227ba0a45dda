import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the program, its version and the changes, and applies the updates if the user goes on.
 */
public class UpdateInformationDialog {
  
  public UpdateInformationDialog(ProgramUpdater updater,String program,String version,String message){
    JTextArea text = new JTextArea(message,15,40);
    text.setEditable(false);
    Object[] content = {program + " version " + version,new JScrollPane(text)};
    String[] buttons = {"Update","Exit"};
    
    int choice = JOptionPane.showOptionDialog(null,content,program + " update",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,null,buttons,buttons[0]);
    if (choice==0){
      updater.applyUpdates();
    }
    // Exit, or the window was closed
    System.exit(0);
  }
  
}
