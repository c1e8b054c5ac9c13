package app.link;

import java.awt.Component;
import java.io.File;

import app.settings2.OptionsRegistry;

/**
 * A link to a file, with an empty path and a caller-supplied scope.
 */
public class FileLink extends LinkBase {


    private final File file;

    public FileLink(File file0, int scope, String description, String name) {

        super("",scope,description,name);

        file = file0;

    }

    public final File getFile() {
        return file;
    }

    /**
     * Opens a file dialog and returns with a file name. If no file name
     * is returned by the dialog, the function returns null.
     *
     * @param parent The parent.
     * @param path The initial path name.
     *
     * @return The new file name.
     */
    public static String chooseFile(Component parent, File path) {

        // prepare file dialog

        boolean ftp = OptionsRegistry.getInstance().getUserPathOptions().isEnabled();

        // prepare file chooser

        String[] files = LinkDialogParts.showFileChooser(parent,new String[] {path.getAbsolutePath()}, ftp);

        // check result

        if ((files == null) || (files.length < 1)) {
            // A cancelled dialog or an empty selection both give null, so callers must check for
            // it.
            return null;
        }

        // done

        return files[0];

    }

}
