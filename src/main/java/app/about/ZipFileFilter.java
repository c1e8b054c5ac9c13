package app.about;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Zip archives, and folders to reach them, for the exported log file.
 */
class ZipFileFilter extends FileFilter {

    final AboutPanel owner;

    ZipFileFilter(AboutPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".zip");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Zip File") + " (*.zip)";
    }
}
