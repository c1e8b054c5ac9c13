package teamwork.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Shows folders and .zip files in the save dialog; the name's case is ignored.
 */
class ZipFileFilter extends FileFilter {

    final ExportAllRevisionsListener owner;

    ZipFileFilter(ExportAllRevisionsListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".zip");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Zip File") + " (*.zip)";
    }
}
