/*
 * Runs one model import as a background task that cannot be cancelled. run() gets an importer from
 * the factory and loads the file with the factory's importer config, the options, the project and
 * this task. The loaded models are kept for getModels(). On any Throwable the error is logged, the
 * task is marked failed and the error is kept for getError().
 */
package v.export;

import java.io.File;

import app.i18n.LanguageManager;
import app.model5.ModelElement2;
import app.project.Placeholder;
import app.util.Logger;
import app.task.BackgroundTask;
import app.project.Project2;

public class ImportTask extends BackgroundTask
{	
	private final IoFactory importerFactory;
	private final File file;
	private final Placeholder options;
	private Throwable error;
	private final Project2 progress;
	protected ModelElement2[] models;

	public ImportTask(final IoFactory importerFactory,  final File file, final Placeholder options ,final Project2 progress)
	{	super();

		this.importerFactory = importerFactory;
		this.file = file;
		this.options = options;
		this.progress = progress;

		setMaximum(1000);
		setCancelable(false);
		setMessage(LanguageManager.getInstance().translate("Importing Models..."));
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

		// Import
		try
		{	
			setMessage( LanguageManager.getInstance().translate("Preparing..."));
			
		    // Create importer			
			final ModelImporter importer=importerFactory.createImporter();
			
			// Import
			models=importer.load(file, importerFactory.getImporterConfig(), options, progress, this);

			// Done
			finished();
		}

		// Errors
		catch (final Throwable e)
		{	Logger.error(e);
			failed();
			error=e;
		}
	}

	/**
	 * Ignore
	 */
	@Override
	public void onCancel()
	{	return;
	}
	
	
	/**
	 *  Returns imported models
	 * @return
	 */
	public ModelElement2[] getModels()
	{
		// Null before run() and after a failed load; otherwise it holds whatever the importer
		// returned.
		return models;
	}
	
	/**
	 * Null unless run() caught a Throwable.
	 */
	public Throwable getError(  )	{		return error;	}
}
