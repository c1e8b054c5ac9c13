/*
 * Runs the import flow. It picks a file with the import dialog, seeded with recent import paths,
 * records the file's absolute path and starts an ImportTask through TaskRunner. When the model has
 * a session, that session is attached to TransactionHelper and begun before the task starts. It is
 * ended in a finally block, even if starting the task throws. Failures to begin or end the session
 * are logged and do not stop the flow.
 */
package app.cylelia;

import java.awt.Component;
import java.io.File;

import app.importer.ImportCallback;
import app.alvotor.importer2.AlvotorImportDialog;
import app.i18n.Translator;
import app.util.Logger;
import app.model.ModelRepository2;
import app.session.Session;
import app.session.TransactionHelper;
import app.settings2.OptionsRegistry;
import app.task.BackgroundTask;
import app.ui.TaskRunner;

public class CyleLiaImport
{
	public static void importModel(Component parent, ModelRepository2 modelProject, ImportCallback cb)
	{

		// Find file
		File file = AlvotorImportDialog.chooseImportFile(parent, OptionsRegistry.getInstance().getRecentImportArchiMx().getEntries());

		if (file != null)
		{
			// Remember path
			OptionsRegistry.getInstance().getRecentImportArchiMx().add(file.getAbsolutePath());

			Object[] launchInfo = Logger.snapshot();

			Session session = null;

			try
			{

				// With no model or no session, the session steps are skipped but the import still
				// runs.
				if (modelProject.getModel() != null)
				{
					session = modelProject.getModel().getSession();
				}

				try
				{
					if (session != null)
					{
						TransactionHelper.attach(session);
						session.begin();
					}

				}
				catch (Exception ex)
				{
					// Log and continue
					Logger.error(ex);
				}

				// Run the import in a background task
				runImport(parent, file, modelProject, cb);

			}
			finally
			{
				// Runs even when runImport throws, so a begun session is always ended.
				if (session != null)
				{
					try
					{
						session.end();
					}
					catch (Exception ex)
					{
						// Log and continue
						Logger.error(ex);
					}
				}
			}

			Logger.reportChanges("Import AlvoTor Model Exchange File Format", launchInfo);
		}
	}


	private static void runImport(Component parent, File file, ModelRepository2 modelProject, ImportCallback cb)
	{
		BackgroundTask task = new ImportTask(modelProject, file, cb);
			task.setTitle(Translator.translate("AlvoTor Model Exchange File Format Importer"));
		task.setCancelMode(1);
		task.setProgressMode(0);
		TaskRunner.run(parent, task);
	}
}
