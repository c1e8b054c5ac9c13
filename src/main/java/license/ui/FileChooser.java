package license.ui;

import java.awt.Component;
import java.io.File;

import license.viewer.FileDialogs;

/**
 * Wraps the file dialog used to choose a file from the filesystem.
 */
public class FileChooser {
    /**
     * Shows a file dialog that allows the user to choose a file.  Only the
     * parent, title, reason and start directory are passed on to the dialog.
     *
     * @param parent     the component that should contain the dialog
     * @param title      the dialog title
     * @param reason     the reason the file will be used
     * @param startDir   the starting directory
     * @param note       not used
     * @param separator  not used
     * @param filters    not used
     * @param defaultKey not used
     * @return the file the user chose
     */
    public static File chooseFile(Component parent, String title, String reason,
                                  String startDir, String note,
                                  char separator, String filters,
                                  char defaultKey) {

        // The note, separator, filters and defaultKey parameters are ignored. The result is
        // whatever FileDialogs returns, including when the user cancels.
        return FileDialogs.showDialog(startDir, parent, title, reason);
    }
}
