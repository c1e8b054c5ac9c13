/*
 * Runs a plain XPDL import as a one-step background task. It is the same as the Bizagi task except
 * that it passes false as the Bizagi flag to XpdlImporter.importFile.
 */
package app.importer3;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;

class ImportXpdlTask extends BackgroundTask {

  private final Project2 project;
  private final File file;
  private final Component component;
  private final ImportCallback callback;

  public ImportXpdlTask(Project2 project, File file, Component component, ImportCallback callback) {
    this.project = project;
    this.file = file;
    this.component = component;
    this.callback = callback;
    setTitle(LanguageManager.getInstance().translate("Import XPDL"));
    setStepCount(1);
    setStep(0);
  }

  @Override
  public void runImport() {

    startProgress();
    // The false flag is the only difference from ImportBizagiTask's call.
    XpdlImporter.importFile(file, project, callback, false, component, this);
    finishProgress();
  }

  @Override
  public void onComplete() {
    stopProgress();
  }
}
