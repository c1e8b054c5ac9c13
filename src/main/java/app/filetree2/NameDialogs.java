/*
 * Static helpers that ask the user for a name through the app's Dialogs. The prompt and title text
 * go through LanguageManager.translate, and each dialog is owned by the root window of the given
 * component.
 */
package app.filetree2;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

public class NameDialogs {
	
  public static String promptRename(Component parent, String name) {
	  LanguageManager lang = LanguageManager.getInstance();
    // The current name is passed as the initial value. The answer is cast to String and returned
    // as is, with no trimming or check.
    String ans = (String)Dialogs.showInputDialog(SwingUtilities.getRoot(parent),
			                            lang.translate("Input a new name."),
                                  lang.translate("Rename"),
                                  JOptionPane.INFORMATION_MESSAGE,
                                  null,
                                  null,
                                  name);
    return ans;
  }
  
  public static String promptNewFolder(Component parent) {
	  LanguageManager lang = LanguageManager.getInstance();
    // No initial text is given; the answer is returned unchecked.
    String ans = Dialogs.showTextInputDialog(SwingUtilities.getRoot(parent),
    		                     lang.translate("New folder name:"),
                                 lang.translate("New Folder"),
                                 JOptionPane.INFORMATION_MESSAGE);
    return ans;
  }
  
}
