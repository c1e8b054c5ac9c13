package app.dialog5;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Project files (*.vpp), and the folders that lead to them, for the file choosers.
 */
public class ProjectFileFilter extends FileFilter {

    public static final String EXTENSION = ".vpp";

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(EXTENSION);
    }

    @Override
    public String getDescription() {
        return "Project File (*" + EXTENSION + ")";
    }
}
