package app.tree;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and SQL files (*.sql).
 */
public class SqlFileFilter extends FileFilter {
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".sql");
    }

    public String getDescription() {
        return "SQL Files (*.sql)";
    }
}
