package app.ui.actions;

import java.io.File;

/**
 * An update downloaded before and waiting to be installed, as PendingUpdateHelper reads it from the
 * update marker file: whether it is complete and still for this build, the new installer jar (null
 * when none was downloaded), and the version and build the update server gave.
 */
class PendingUpdate {

	final boolean valid;
	final File installerJar;
	/** The package the update installs from: the installer jar. */
	final File file;
	final String version;
	final String build;

	PendingUpdate(boolean valid, File installerJar, String version, String build) {
		this.valid = valid;
		this.installerJar = installerJar;
		this.file = installerJar;
		this.version = version;
		this.build = build;
	}
}
