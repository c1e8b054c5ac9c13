package app.briralia.importer;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;

/**
 * Implementation details for an import task.
 */
class ImportTask extends BackgroundTask {
  private final Project2 context;
  private final File file;
  private final Component parent;
  private final ElementSizes sizes;
  private final ImportCallback options;
  
  /**
   * Create a new import task. This creates an import task that runs in the background.
   * @param c the project to import to
   * @param f the file to import
   * @param p the parent component
   * @param s the sizes of the diagram elements
   * @param o the callback passed to the import
   */
  public ImportTask(final Project2 c, final File f, final Component p,
                    final ElementSizes s, final ImportCallback o) {
    context = c;
    file = f;
    parent = p;
    sizes = s; 
    options = o;
    setTitle(LanguageManager.getInstance().translate("Import Text Based Sequence Diagram"));
    // The import counts as one progress step.
    setStepCount(1);
    setCurrentStep(0);
  }
  
  /**
   * Perform the actual import.
   */
  @Override
  public void importInBackground() {
    markStarted();
    // The task passes itself to the engine so the engine can report progress on it.
    app.briralia.layout.TextSequenceImporter.importSequence(context, file, parent, 
                                        sizes, options, this);
    // Finished is marked only after the engine returns; an exception skips this.
    markFinished();
  }
  
  /**
   * Cancel the import in progress.
   */
  @Override
  public void onCancel() {
    // This only marks the task as cancelled; whether the engine stops depends on it checking that
    // state.
    markCancelled();
  }
}
