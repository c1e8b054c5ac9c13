package app.melvobex;

import java.io.File;

import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;

/**
 * Runs the export that the dialog or the background task asks for, on the project it was made
 * for, and remembers the file once one was written.
 */
final class ExportCallback {

    private final XmiExporter exporter;
    private final Project2 project;
    private File exportedFile;

    ExportCallback(XmiExporter exporter, Project2 project) {
        this.exporter = exporter;
        this.project = project;
    }

    void export(File file, char format, ExportOptions options, String encoding, String language, int mode,
            BackgroundTask progress, MessageLog log) {
        exporter.performExport(project, file, format, options, encoding, language, mode, progress, log);
        if (file.isFile()) {
            exportedFile = file;
        }
    }

    File getExportedFile() {
        return exportedFile;
    }
}
