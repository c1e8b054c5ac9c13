/*
 * Lets the user choose a file, stores its path as the recent Archi import location and runs the
 * import as a background task. runImport opens the chooser seeded with the last path and records
 * the new path. It then starts showImportJob between Logger.captureState and Logger.logAction.
 * showImportJob builds a CalvaRoTask with a translated title and zero progress and hands it to
 * TaskRunner.
 */
package app.dorvalia;

import java.awt.Component;
import java.io.File;

import app.calvaro.ImportArchiDialog;
import app.i18n.LanguageManager;
import app.importer.ImportCallback;
import app.util.Logger;
import app.model.ModelRepository2;
import app.settings2.OptionsRegistry;
import app.task.BackgroundTask;
import app.ui.TaskRunner;

public class ArchiImporter {
    public static void runImport(Component parent, ModelRepository2 rep, ImportCallback options) {
        String recent = OptionsRegistry.getInstance().getRecentImportArchi().getPath();
        // With no stored path the dialog gets null instead of a one-entry array.
        File selectedFile = ImportArchiDialog.chooseFile(parent, recent == null ? null : new String[] { recent });
        // A cancelled chooser leaves the stored path and the log untouched.
        if (selectedFile != null) {
            OptionsRegistry.getInstance().getRecentImportArchi().setPath(selectedFile.getAbsolutePath());
            Object[] logState = Logger.captureState();
            showImportJob(parent, selectedFile, rep, options);
            Logger.logAction("Import Archi", logState);
        }
    }

    private static void showImportJob(Component parent, File selectedFile, ModelRepository2 rep,
                                      ImportCallback options) {
        BackgroundTask archiTask = new CalvaRoTask(rep, selectedFile, options);
        archiTask.setTitle(LanguageManager.getInstance().translate("Archi Importer"));
        archiTask.setStyle(1);
        archiTask.setProgress(0);
        TaskRunner.execute(parent, archiTask);
    }
}
