/*
 * Background task that runs one RoseImporter: execute marks the task incomplete, begins it, runs
 * the import and finishes it, and every finish call sets progress to the current maximum.
 */
package app.petal;

import app.task.BackgroundTask;

public class ImportProgressTask extends BackgroundTask
{
	RoseImporter importer = null;

	public ImportProgressTask(RoseImporter importer)
	{
		this.importer = importer;

		setCompleted(false);
		setMaxProgress(100);
		setTitle("Import from Rose");
	}

	@Override
	public void prepare()
	{
	}

	@Override
	public void execute()
	{

		setCompleted(false);
		begin();

		importer.runImport();

		finish();

	}

	@Override
	public void finish()
	{
		super.finish();
		setProgress(getMaxProgress());
	}
}
