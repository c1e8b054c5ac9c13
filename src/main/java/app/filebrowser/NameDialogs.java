package app.filebrowser;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

/**
 * The Class NameDialogs contains input dialog utilities commonly used when
 * interacting with the {@link FileTree2} component.
 */
public class NameDialogs {

    /**
     * Show a dialog requesting a new name.
     *
     * @param parent the parent
     * @param oldName the old name
     *
     * @return the new name or <code>null</code>
     */
    public static String promptRename(Component parent, String oldName) {
        LanguageManager languages = LanguageManager.getInstance();
        String message = languages.translate("Input a new name.");
        String title = languages.translate("Rename");
        return (String)Dialogs.showInputDialog(
            SwingUtilities.getRoot(parent), message, title,
            JOptionPane.INFORMATION_MESSAGE, null, null, oldName);
    }

    /**
     * Shows a dialog requesting a name for a new folder.
     *
     * @param parent the parent
     *
     * @return the new name or <code>null</code>
     */
    public static String promptNewFolder(Component parent) {
        LanguageManager languages = LanguageManager.getInstance();
        String message = languages.translate("New folder name:");
        String title = languages.translate("New Folder");
        return Dialogs.showTextInputDialog(SwingUtilities.getRoot(parent),
            message, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
