package app.connection;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * The chooser filter of a version control program's path on Windows: folders, to browse, and the
 * programs (.exe) the settings panel asks the path of.
 */
class PathFilter extends FileFilter {

    PathFilter(ServerSettingsPanel panel) {
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".exe");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Programs (*.exe)");
    }
}
