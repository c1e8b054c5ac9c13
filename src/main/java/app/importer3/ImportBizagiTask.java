/*
 * Runs the Bizagi import as a one-step background task. It calls XpdlImporter.importFile with the
 * Bizagi flag set to true and wraps that call in the task's progress start, finish and stop calls.
 */
package app.importer3;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;

class ImportBizagiTask extends BackgroundTask {

    private final Project2 project;
    private final File file;
    private final Component component;
    private final ImportCallback callback;

    public ImportBizagiTask(Project2 project, File file, Component component, ImportCallback callback) {
        this.project = project;
        this.file = file;
        this.component = component;
        this.callback = callback;

        // The title goes through the translator, so the key must exist in the language resources.
        setTitle(LanguageManager.getInstance().translate("Import Bizagi Diagram Model"));
        setStepCount(1);
        setStep(0);
    }

    @Override
    public void runImport() {
        startProgress();
        // The task itself is passed as the last argument, so the importer can report progress
        // against it.
        XpdlImporter.importFile(file, project, callback, true, component, this);
        finishProgress();
    }

    @Override
    public void onComplete() {
        stopProgress();
    }
}
