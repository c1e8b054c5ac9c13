package teamwork.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Shows folders and .log files in the save dialog; the name's case is ignored.
 */
class LogFileFilter extends FileFilter {

    final MigrationDialog owner;

    LogFileFilter(MigrationDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".log");
    }

    @Override
    public String getDescription() {
        return LanguageManager.getInstance().translate("Log File") + " (*.log)";
    }
}
