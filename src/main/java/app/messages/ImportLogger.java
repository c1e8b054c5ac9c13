package app.messages;

import java.awt.Component;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.Dialogs;
import app.importer.ImportCallback;
import app.message.MessageLog;
import app.project.Project2;
import app.util.AppPaths;
import app.util.Logger;

/**
 * Shows the messages of an import or export when it ends, and keeps them in a log file of the
 * given name in the user folder; the project is shown anew (Project2.refresh) first.
 */
public final class ImportLogger {

    private ImportLogger() {
    }

    public static void show(Component parent, MessageLog log, ImportCallback callback, Project2 project,
            String logName, String title) {
        String text = log.getText();
        try {
            Files.write(AppPaths.getUserFile(logName).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error(e);
        }
        // the project's views show what the import made while its log shows
        if (project != null) {
            project.refresh();
        }
        JTextArea area = new JTextArea(text, 12, 60);
        area.setEditable(false);
        Dialogs.showMessage(parent, new JScrollPane(area), title, log.hasErrors() ? 0 : 1);
    }

    public static void showLog(Component parent, MessageLog log, ImportCallback callback, Project2 project,
            String logName, String title) {
        show(parent, log, callback, project, logName, title);
    }

    public static void writeLog(Component parent, MessageLog log, ImportCallback callback, Project2 project,
            String logName, String title) {
        show(parent, log, callback, project, logName, title);
    }

    public static void logImport(Component parent, MessageLog log, ImportCallback callback, Project2 project,
            String logName, String title) {
        show(parent, log, callback, project, logName, title);
    }

    public static void report(Component parent, MessageLog log, ImportCallback callback, Project2 project,
            String logName, String title) {
        show(parent, log, callback, project, logName, title);
    }
}
