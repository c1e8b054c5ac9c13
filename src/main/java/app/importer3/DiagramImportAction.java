/*
 * Lets the user pick a Bizagi file, records its path in the recent-import list, then hands the
 * import to a background ImportBizagiTask. Logger.startAction and Logger.endAction bracket these
 * steps.
 */
package app.importer3;

import java.awt.Component;
import java.io.File;

import app.importdialog2.BizagiImportDialog;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.ui.TaskRunner;
import app.project.Project2;
import app.importer.ImportCallback;

public class DiagramImportAction {
      
  public static void importFile(Project2 project, final Component component,
      final ImportCallback importer) {

    File file = BizagiImportDialog.chooseBizagiFile(component,
        OptionsRegistry.getInstance().getRecentImportBizAgi().getItems());

    // A null file means the chooser was closed without a choice. In that case nothing is logged or
    // recorded.
    if (file == null)
      return;

    Object[] o = Logger.startAction();
    // The path is saved to the recent list before the import runs, so it is kept even if the
    // import fails.
    OptionsRegistry.getInstance().getRecentImportBizAgi().add(file.getAbsolutePath());

    TaskRunner.execute(component, new ImportBizagiTask(project, file, component, importer));
    Logger.endAction("Import Bizagi", o);
  }
}
