/*
 * Runs one model export as a background task that cannot be cancelled. The constructor stores the
 * factory, models, target file, settings and project. run() asks the factory for an exporter,
 * creates the target file's parent directories and passes everything, including this task, to the
 * exporter. Success ends with finished(); an IOException or any other Throwable shows an error
 * dialog and ends with failed().
 */
package v.export;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.model5.ModelElement2;
import app.project.ExchangeSettings;
import app.util.Logger;
import app.dialog.Dialogs;
import app.task.BackgroundTask;
import app.project.Project2;

public class ExportTask extends BackgroundTask
{	private final IoFactory			exporterFactory;
	private final ModelElement2[]	models;
	private final File				file;
	private final ExchangeSettings	options;
	private Project2				progress;
	private LanguageManager	messages;

	public ExportTask(final IoFactory exporterFactory, final ModelElement2[] models,
			final File file, final ExchangeSettings options, final Project2 progress)
	{	super();

		this.exporterFactory = exporterFactory;
		this.models = models;
		this.file = file;
		this.options = options;
		this.progress = progress;

		messages=LanguageManager.getInstance();
		// The progress range is fixed at 1000 steps, and because cancelling is disabled, onCancel
		// has nothing to do.
		setMaximum(1000);
		setCancelable(false);
		setMessage(LanguageManager.getInstance().translate("Exporting Models..."));
	}

	// **************************************************************************************************
	// Methods
	// **************************************************************************************************

	/**
	 * Start
	 */
	@Override
	public void run()
	{
		// Start
		started();

		// Export
		try
		{	setMessage( messages.translate("Preparing")+"...");
			
		    // Create exporter			
			final ModelExporter exporter=exporterFactory.createExporter();

			// Create directory			
			file.getParentFile().mkdirs();
			
			// Export
			exporter.export(models, exporterFactory, options, this, file, progress);

			// Done
			finished();
		}

		// Errors
		catch (final IOException e)
		{	Dialogs.showMessage(getParentComponent(), "Cannot write to file :" + e.getLocalizedMessage(), ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
			// Write failures get their own message text, and this branch does not log.
			failed();
		}
		catch (final Throwable e)
		{	Dialogs.showMessage(getParentComponent(), "Export failed: " + e.getLocalizedMessage(), ProductEnvironment.getProductDisplayName(), JOptionPane.ERROR_MESSAGE);
			// Any other failure, including runtime errors from the factory or the exporter, is
			// both shown to the user and logged.
			Logger.error(e);
			failed();
		}
	}

	/**
	 * Ignore
	 */
	@Override
	public void onCancel()
	{	return;
	}
}
