/*
 * Compares the server's log revision of a project's local .vpp file with the revision stored on
 * the entry. It reports whether an update exists and what the newer revision number is.
 */
package vcs.perforce;

import java.io.File;

import app.checkin.serial.CheckUpdateInfo;
import app.util.Logger;

public class UpdateChecker {

	private final PerforceProvider context;
	public UpdateChecker(PerforceProvider context) {
		this.context = context;
	}

	public CheckUpdateInfo checkForUpdate(PerforceFile entry) {
		Logger.info(" --- checkForUpdate --- ");
		PerforceFile project = entry;
		File local = new File(project.getLocalPath());
		File localVppDir = context.getWorkingDir(local);
		File localVpp = context.getVppFile(local, project.getDisplayName());
		CheckUpdateInfo info = new CheckUpdateInfo();
		int newVersion = context.getP4Helper().getFileLogRevision(
				project.getLocation().getConnection(), project.getClientName(),
				localVpp.getAbsolutePath(), localVppDir.getAbsolutePath());
		// For example, a server revision of 7 against a stored revision of 5 gives true. An equal
		// or lower server revision gives false.
		info.setHasUpdate(newVersion > project.getRevisionNumber());
		info.setNewVersion(newVersion);
		return info;
	}

}
