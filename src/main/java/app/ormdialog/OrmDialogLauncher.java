package app.ormdialog;

import java.awt.Component;

import app.dbsettings.ExtendedOptions;
import app.ddl.GenerationAbortException;
import app.ddl.GenerationTask;
import app.ddl.OrmGenerator;
import app.generation.GenerationDialog;
import app.project.Project2;
import app.ui.TaskRunner;

/**
 * The Generate ORM Code/Database dialog: the generator's database settings are shown; OK keeps
 * them and runs the generation that the generator's settings select (code, database or both),
 * Cancel runs nothing.
 */
public class OrmDialogLauncher {

	private static boolean confirmed;

	/** Whether the last dialog was closed with OK. */
	public static boolean isConfirmed() {
		return confirmed;
	}

	/** Returns the output of the run, or null when the user cancels or the checks stop it. */
	public static ExtendedOptions launch(Component parent, Project2 project, OrmGenerator generator) {
		confirmed = GenerationDialog.show(parent, project, generator.getSettings(), 0) == 0;
		if (!confirmed) {
			return null;
		}
		try {
			if (generator.runGeneration(parent) != OrmGenerator.STATUS_SUCCESS) {
				return null;
			}
		}
		catch (GenerationAbortException e) {
			return null;
		}
		GenerationTask task = generator.createTask();
		if (task == null) {
			return null;
		}
		TaskRunner.run(parent, task);
		return task.getOutput();
	}
}
