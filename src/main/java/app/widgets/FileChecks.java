package app.widgets;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Checks made on a file before it is written.
 */
public final class FileChecks {

    private FileChecks() {
    }

    /**
     * Whether the file can be written: an existing file that is writable, or a new one whose
     * folder can be made or written; with showMessage, the user is told why not.
     */
    public static boolean confirmWritable(File file, boolean showMessage, Component parent) {
        File folder = file.getAbsoluteFile().getParentFile();
        boolean writable = file.exists() ? file.isFile() && file.canWrite()
            : folder != null && (folder.isDirectory() ? folder.canWrite() : folder.mkdirs());
        if (!writable && showMessage) {
            Dialogs.showMessage(parent, LanguageManager.getInstance().format("Cannot write to file \"{0}\".", file.getPath()),
                LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
        }
        return writable;
    }
}
