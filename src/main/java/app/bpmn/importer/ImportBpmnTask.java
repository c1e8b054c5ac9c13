/*
 * Background task that runs a single BPMN file import with the project, mapping, owner element,
 * parent component and callback given at construction. Progress is set up as one unit starting at
 * zero, and execute wraps the importer call between markStarted and markFinished.
 */
package app.bpmn.importer;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.project.Project2;
import app.model.ModelElement3;
import app.mapping.IdMapping;
import app.importer.ImportCallback;

class ImportBpmnTask
  extends BackgroundTask
{
  private final Project2 project;
  private final IdMapping model;
  private final File file;
  private final String title;
  private final ModelElement3 owner;
  private final Component parentComponent;
  private final ImportCallback options;
  
  public ImportBpmnTask(Project2 project, IdMapping model, File file, String title, ModelElement3 owner, Component parentComponent, ImportCallback options)
  {
    this.project = project;
    this.model = model;
    this.file = file;
    this.title = title;
    this.owner = owner;
    this.parentComponent = parentComponent;
    this.options = options;
    setTitle(LanguageManager.getInstance().translate("Import BPMN"));
    setMaximum(1);
    setProgress(0);
  }
  
  @Override
  public void execute()
  {
    markStarted();
    
    // The importer receives every value stored at construction; this task reports no progress
    // between the start and finish markers.
    BpmnImporter.importFileSafely(this.file, this.title, this.owner, this.project, this.model, this.options, this.parentComponent);
    
    markFinished();
  }
}
