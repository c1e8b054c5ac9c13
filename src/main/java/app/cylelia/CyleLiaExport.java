/*
 * Runs the export flow. It passes recent export paths to the export dialog and records the chosen
 * file's absolute path as recent. It then runs an ExportTask with that request through TaskRunner.
 * A null request ends the flow with nothing recorded or exported.
 */
package app.cylelia;

import java.awt.Component;

import app.importer.ImportCallback;
import app.alvotor.importer2.AlvotorExportDialog;
import app.alvotor.importer2.ExportRequest;
import app.i18n.Translator;
import app.util.Logger;
import app.model.ModelRepository2;
import app.settings2.OptionsRegistry;
import app.task.BackgroundTask;
import app.ui.TaskRunner;

public class CyleLiaExport
{

    public static void exportModel(Component parent, ModelRepository2 modelProject, ImportCallback cb)
    {
        // Get recent paths...
        String[] recentPaths = OptionsRegistry.getInstance().getRecentExportArchiMx().getEntries();

        // Find file
        ExportRequest exportRequest = AlvotorExportDialog.open(modelProject.getModel(), parent, recentPaths);

        if (exportRequest != null)
        {
            // Remember path..
            OptionsRegistry.getInstance().getRecentExportArchiMx().add(exportRequest.file.getAbsolutePath());

            // Taken before the task is started and passed to reportChanges afterwards, so the two
            // calls bracket the export run.
            Object[] launchInfo = Logger.snapshot();

            // Run the export in a background task
            runExport(parent, exportRequest, modelProject, cb);

            Logger.reportChanges("Export AlvoTor Model Exchange File Format", launchInfo);
        }
    }

	private static void runExport(Component parent, ExportRequest exportRequest, ModelRepository2 modelProject, ImportCallback cb)
	{
		BackgroundTask task = new ExportTask(modelProject, exportRequest, cb);
		task.setTitle(Translator.translate("AlvoTor Model Exchange File Format Exporter"));
		task.setCancelMode(1);
		task.setProgressMode(0);
		TaskRunner.run(parent, task);
	}
}
