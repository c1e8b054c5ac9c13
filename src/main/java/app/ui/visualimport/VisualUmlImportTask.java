/*
 * Wraps one Visual UML import as a background task. The constructor stores its arguments and sets
 * the title and a progress range of 0 to 1, work brackets the importer call with markStarted and
 * markFinished, and onCancel delegates to cancelWork.
 */
package app.ui.visualimport;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.model.keys.VisualUmlImporter;
import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;

/**
 * Background task for VUML import.
 */
class VisualUmlImportTask extends BackgroundTask
{
  private final Project2 model;
  private final File file;
  private final boolean autoLayout;
  private final boolean keepIds;
  private final Component parent;
  private final ImportCallback callback;
  
  public VisualUmlImportTask(
    Project2 model, 
    File file,
    boolean autoLayout,
    boolean keepIds,
    Component parent, 
    ImportCallback callback)
  {
    this.model = model;
    this.file = file;
    this.autoLayout = autoLayout;
    this.keepIds = keepIds;
    this.parent = parent;
    this.callback = callback;
    
    setTitle(LanguageManager.getInstance().translate("Import Visual UML"));
    setMaxProgress(1);
    setProgress(0);
  }
  
  @Override
  public void work()
  {
    markStarted();
    
    // The task passes itself as the last argument. If the importer throws, markFinished below is
    // never reached.
    VisualUmlImporter.importVisualUml(
        model, 
        file,
        autoLayout,
        keepIds, 
        parent,
        callback,
        this);
      
    markFinished();
  }
  
  @Override
  public void onCancel()
  {
    cancelWork();
  }
}
