package app.ormservice;

import java.awt.Component;

import app.ddl.OrmGenerator;
import app.model.ModelElement3;
import app.ormdialog.OrmDialogLauncher;
import app.project.Project2;

/**
 * Generation for the tables the user picked: the generator's settings take the tables, then the
 * generation dialog runs as for the whole model.
 */
public class OrmGeneratorService {

	public static void run(Project2 project, OrmGenerator generator, Component parent, ModelElement3[] tables) {
		generator.getSettings().setTables(tables);
		OrmDialogLauncher.launch(parent, project, generator);
	}
}
