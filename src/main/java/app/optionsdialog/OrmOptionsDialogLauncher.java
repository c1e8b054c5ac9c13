package app.optionsdialog;

import java.awt.Component;

import app.dbsettings.ExtendedOptions;
import app.ddl.OrmGenerator;
import app.ormdialog.OrmDialogLauncher;
import app.project.Project2;

/**
 * The generation dialog as the generator's alternate adapter entry opens it: the same dialog and
 * run as OrmDialogLauncher.
 */
public class OrmOptionsDialogLauncher {

	public static ExtendedOptions launch(Component parent, Project2 project, OrmGenerator generator) {
		return OrmDialogLauncher.launch(parent, project, generator);
	}
}
