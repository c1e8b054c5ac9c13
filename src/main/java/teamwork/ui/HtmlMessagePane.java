package teamwork.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * The file filter of a version control option panel's path field on Windows: the client program
 * (cleartool, cvs, p4, svn) is chosen among the folders and the executable files.
 */
class HtmlMessagePane extends FileFilter {
    final AbstractOptionPanel owner;

    HtmlMessagePane(AbstractOptionPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".exe");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Executable files") + " (*.exe)";
    }
}
