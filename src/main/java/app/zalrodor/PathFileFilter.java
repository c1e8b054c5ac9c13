package app.zalrodor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Browse filter of a login panel's executable path on Windows: folders, to walk into, and .exe
 * files.
 */
class PathFileFilter extends FileFilter {
    final AbstractLoginPanel owner;

    PathFileFilter(AbstractLoginPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".exe");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Executable Files (*.exe)");
    }
}
