/*
 * Shows the import dialog with the recent-file history. When it returns a result, it records the
 * chosen file's absolute path in that history and runs a background VisualUmlImportTask with the
 * dialog's options, bracketed by Logger enter and exit calls.
 */
package app.ui.visualimport;

import java.awt.Component;

import app.util.Logger;
import app.importdialog.ImportDialog;
import app.importdialog.ImportResult;
import app.preferences.RecentImportVisualUmlHistory;
import app.settings2.OptionsRegistry;
import app.ui.TaskRunner;
import app.project.Project2;
import app.importer.ImportCallback;

/**
 * Starts the import of a Visual UML file.
 */
public class VisualUmlImportAction
{
  /**
   * Import VUML into current model.
   */
  public static void importVisualUml(final Project2 model, Component parent,
    ImportCallback callback)
  {
    RecentImportVisualUmlHistory history = OptionsRegistry.getInstance().getRecentImportVisualUml();

    ImportResult result = ImportDialog.show(
      parent, history.getItems(), false, false);

    if (result != null)
    {
      Object[] logEntry = Logger.enter();  
        
      // The path is added before the task runs, so it stays in the history even if the import
      // itself fails.
      history.add(result.file.getAbsolutePath());
      
      VisualUmlImportTask task = new VisualUmlImportTask(
        model, 
        result.file, 
        result.importColorAndFont,
        result.autoFit,
        parent,
        callback);
      
      TaskRunner.runTask(parent, task);
      
      Logger.exit("Import Visual UML", logEntry);
    }
  }
}
