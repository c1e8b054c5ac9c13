package app.briralia.importer;

import java.awt.Component;

import app.importer2.ImportDialog;
import app.importer2.ImportResult;
import app.preferences.RecentSequenceDiagramHistory;
import app.settings2.OptionsRegistry;
import app.ui.TaskRunner;
import app.project.Project2;
import app.importer.ImportCallback;
import app.util.Logger;

public class TextSequenceImporter {

  /**
   * Import a text based sequence diagram.
   * @param p the project to import to
   * @param parent the parent component
   * @param sizes the sizes of the diagram elements
   * @param callback the callback passed to the import
   */
  public static void importDiagram(final Project2 p, final Component parent, 
                                   final ElementSizes sizes, 
                                   final ImportCallback callback) {
    final RecentSequenceDiagramHistory importHistory = 
      OptionsRegistry.getInstance().getRecentImportTextBasedSequenceDiagram();
    // A null result means the dialog was cancelled; nothing is recorded or started.
    final ImportResult result = ImportDialog.showImportDialog(parent, importHistory.getItems());
    if (result != null) {
      // track usage once for a complete import task
      final Object[] state = Logger.startUsage();
      
      // Remember the selected file
      importHistory.add(result.file.getAbsolutePath());
      
      // Start the importer. The main work is done in a background task
      TaskRunner.run(parent, 
        new ImportTask(p, result.file, parent, 
                       sizes, callback));
      
      // Stop tracking the usage
      Logger.endUsage("Import Text Based Sequence Diagram", state);
    }
  }
}
