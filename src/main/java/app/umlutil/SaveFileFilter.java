package app.umlutil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets the save dialog show every folder and file.
 */
public final class SaveFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return true;
    }

    @Override
    public String getDescription() {
        return "All files";
    }
}
