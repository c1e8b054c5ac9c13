/*
 * Attaches the configured J2EE API jar to the module through a new LibraryInstaller and logs its
 * absolute path first. CodeUpdater runs this task only when the project cache is flagged.
 */
package ark.refactor;

import app.arm.ValueSource;
import app.config.AppSettings;
import app.util.Logger;
import v.library.LibraryInstaller;

class ProjectLogTask extends ValueSource {
	
	final CodeUpdater updater;
	
	ProjectLogTask(CodeUpdater _updater) {
		this.updater=_updater;
	}
	
	@Override
	public Object getValue() {
		LibraryInstaller li = new LibraryInstaller();
		Logger.debug(AppSettings.getInstance().getJ2eeApiJar().getAbsolutePath());
		li.attachJarToModule(AppSettings.getInstance().getJ2eeApiJar().getAbsolutePath());
		return null;
	}
	
}
