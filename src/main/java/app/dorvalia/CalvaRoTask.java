/*
 * Background task that imports a model file into the repository through ModelImporter and then
 * writes the importer's message log to "calvaro.log". run raises the import-running, batch and
 * silent flags and turns off auto-update. Each is restored in its own finally, in reverse order,
 * so an exception still returns all four to their earlier values. The importer field is shared
 * with cancel, which does not hold the run monitor.
 */
package app.dorvalia;

import java.io.File;

import alvotor.importer.ModelImporter;
import app.importer.ImportCallback;
import app.messages.ImportLogger;
import app.message.MessageLog;
import app.model.EditState;
import app.model.ModelRepository2;
import app.task.BackgroundTask;

final class CalvaRoTask
    extends BackgroundTask {
  final ModelRepository2 modelRepository;
  final File file;
  final ImportCallback options;

  /**
   * volatile so that cancel, possibly on another thread, sees the importer once run has assigned
   * it.
   */
  private volatile ModelImporter importer;

  CalvaRoTask(ModelRepository2 repository, File file, ImportCallback options) {
    super();
    modelRepository = repository;
    this.file = file;
    this.options = options;
  }

  @Override
  public synchronized void run() {
    taskStarted();
    // The earlier value is saved and restored rather than reset to false, so an enclosing import
    // keeps its flag.
    boolean wasImportRunning = EditState.isImportRunning();
    EditState.setImportRunning(true);
    try {
      boolean wasBatchMode = EditState.isBatchMode();
      EditState.setBatchMode(true);
      try {
        boolean wasSilentMode = EditState.isSilentMode();
        EditState.setSilentMode(true);
        try {

          boolean wasAutoUpdate = modelRepository.getSettings().isAutoUpdate();
          modelRepository.getSettings().setAutoUpdate(false);
          try {
            MessageLog messageLog = new MessageLog();
            importer = new ModelImporter(modelRepository, messageLog);
            // This task is passed to the importer alongside the file.
            importer.importModel(file, this);
            ImportLogger.writeLog(getParentComponent(), messageLog, options, modelRepository.getSettings(),
                                      "calvaro.log", "Archi Importer");

          }
          finally {
            modelRepository.getSettings().setAutoUpdate(wasAutoUpdate);
          }

        }
        finally {
          EditState.setSilentMode(wasSilentMode);
        }
      }
      finally {
        EditState.setBatchMode(wasBatchMode);
      }
    }
    finally {
      EditState.setImportRunning(wasImportRunning);
    }
    // Reached only when the import and all the restores complete without an exception.
    taskFinished();
  }

  /**
   * Not synchronized, so a cancel call does not wait while run holds the monitor.
   * If no importer exists yet, only notifyCancel is called.
   */
  @Override
  public void cancel() {
    if (importer != null) {
      importer.cancel();
    }
    notifyCancel();
  }

}
