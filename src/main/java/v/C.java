package v;

import app.config.AppSettings;
import app.core.IdeNames;
import v.workbench.WorkbenchStarter;

/**
 * The start of the UML side in an IDE, which SdeApplication.init runs with the IDE's key ('s' for
 * NetBeans, 'i' for IntelliJ, 'e' for Eclipse): the workbench's start as an IDE integration starts
 * it (idemain.Main with "fromIDE" and the IDE's name), whose controller becomes the application's
 * UML controller. A workbench that runs already is kept; a key of no IDE starts nothing. This
 * start's product runs VP-active in the IDE's mode (AppSettings.setForceVp): the state in which
 * ProductEnvironment finds each IDE's SDE files (vpsdenb, sdeIJ) and FeatureFlags allows the sync.
 */
public class C {

	public static void a(char key) {
		String ide = IdeNames.keyFor(key);
		if (!ide.isEmpty() && WorkbenchStarter.getActions() == null) {
			AppSettings.getInstance().setForceVp(true);
			idemain.Main.main(new String[] { "fromIDE", ide });
		}
	}
}
