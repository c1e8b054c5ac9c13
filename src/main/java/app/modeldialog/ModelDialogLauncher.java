package app.modeldialog;

import java.awt.Component;

import app.ddl.OrmGenerator;
import app.generation.GenerationDialog;
import app.project.Project2;

/**
 * The project's database configuration: the generator's database settings, kept in the project
 * on OK.
 */
public class ModelDialogLauncher {

	public static void launch(Component parent, Project2 project) {
		GenerationDialog.show(parent, project, new OrmGenerator(project).getSettings(), 1);
	}
}
