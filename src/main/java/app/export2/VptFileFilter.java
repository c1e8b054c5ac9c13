package app.export2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter of the .vpt export chooser: folders, to move through them, and .vpt files.
 */
public class VptFileFilter extends FileFilter {

    private final ExtensionFileFilter files = new ExtensionFileFilter("vpt");

    public boolean accept(File file) {
        return file.isDirectory() || files.accept(file);
    }

    public String getDescription() {
        return "*.vpt";
    }
}
