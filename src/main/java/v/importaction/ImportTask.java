/*
 * Runs a System Architect import as a background task. The constructor stores the import arguments
 * and sets a translated title. Execute brackets SaImporter.runImport between taskStarted and
 * taskFinished and passes the task itself, so the import phases can update its note and progress.
 */
package v.importaction;

import java.awt.Component;
import java.io.File;

import app.i18n.LanguageManager;
import app.importer.ImportCallback;
import app.project.Project2;
import v.saimporter.SaImporter;
import app.task.BackgroundTask;

class ImportTask extends BackgroundTask
{
	private final Project2 project;
	private final File file;
	private final boolean replaceExisting;
	private final boolean skipErrors;
	private final Component parent;
	private final ImportCallback listener;

	public ImportTask(Project2 project, File file, boolean replaceExisting, boolean skipErrors, Component parent, ImportCallback listener)
	{
		this.project = project;
		this.file = file;
		this.replaceExisting = replaceExisting;
		this.skipErrors = skipErrors;
		this.parent = parent;
		this.listener = listener;
		setTitle(LanguageManager.getInstance().translate("Import Rational System Architect"));
		// The 0..1 range only holds until parseFiles starts, because each import phase resets the
		// range to its own handler count.
		setMaximum(1);
		setMinimum(0);
	}

	@Override
	public void execute()
	{
		taskStarted();
		SaImporter.runImport(project, file, replaceExisting, skipErrors, parent, listener, ImportTask.this);
		taskFinished();
	}
}
