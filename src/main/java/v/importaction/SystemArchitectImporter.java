/*
 * Starts a System Architect import from a dialog that is pre-filled with the recent files, import
 * style and auto-fit setting from the stored history. When the dialog returns options, the chosen
 * path and settings are written back to the history and an ImportTask is handed to TaskRunner,
 * with a usage measurement around that hand-off. When the dialog returns null, nothing is recorded
 * and no task runs.
 */
package v.importaction;

import java.awt.Component;

import importdialog.ImportDialog;
import importdialog.ImportOptions;
import app.importer.ImportCallback;
import app.util.Logger;
import app.preferences.RecentImportSystemArchitectHistory;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.ui.TaskRunner;

public class SystemArchitectImporter
{
	public static void importModel(Project2 project, Component parent, ImportCallback pListener)
	{
		RecentImportSystemArchitectHistory history = OptionsRegistry.getInstance().getRecentImportTelelogicSystemArchitect();
		ImportOptions out = ImportDialog.showImportDialog(parent,
														  history.getItems(),
														  history.getImportStyle(),
														  history.isAutoFitSize());
		if (out != null)
		{
			Object[] usageContext = Logger.startUsage();
			// The history is updated before the task is queued, so the chosen file and settings
			// are remembered whatever the import's outcome.
			history.add(out.file.getAbsolutePath());
			history.setImportStyle(out.importColor);
			history.setAutoFitSize(out.autoFit);
			TaskRunner.runInBackground(parent, new ImportTask(project, out.file, out.importColor, out.autoFit, parent, pListener));
			Logger.endUsage("Import Rational System Architect", usageContext);
		}
	}
}
