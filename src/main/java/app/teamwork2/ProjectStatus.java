package app.teamwork2;

import java.io.File;

import app.checkin.serial.CheckUpdateInfo;
import app.vcs.model.RemoteItem;
import app.util.Checksums;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * Computes and describes a project's status as a bit set of the FLAG_ constants, combined with
 * bitwise OR.
 */
public class ProjectStatus {

	/**
	 * Flag indicating whether we have to force a check of the remote project
	 * status.
	 */
	public static final int FLAG_FORCE_CHECK = 1;

	/**
	 * Flag indicating whether the local project (work file) has been modified.
	 */
	public static final int FLAG_MODIFIED = 2;

	/**
	 * Flag indicating whether we have checked that the project is up to date.
	 */
	public static final int FLAG_REMOTE_CHECKED = 4;

	/**
	 * Flag indicating whether the work file has the same path as the local
	 * path of the remote project.
	 */
	public static final int FLAG_PATH_MISMATCH = 8;

	/**
	 * Flag indicating whether the teamwork server could be reached.
	 */
	public static final int FLAG_NOT_CONNECTED = 16;

	/**
	 * Flag indicating that a problem has occurred while checking the status of
	 * current project.
	 */
	public static final int FLAG_ERROR = -1;

	public ProjectStatus() {
	}

	/** The status flags of the project, under the name the client actions read them by. */
	public int getState(ProjectFiles helper, RemoteItem remoteProject) {
		return checkStatus(helper, remoteProject);
	}

	/**
	 * Returns 0 when the project has no local path or it is not an existing regular file; any
	 * throwable is logged and the flags gathered so far are returned.
	 */
	public int checkStatus(ProjectFiles helper, RemoteItem remoteProject) {
		// One-element array so the helper methods can update the status value in place.
		int[] retval = { 0 };

		try {
			String localPath = remoteProject.getLocalPath();
			if (localPath != null) {
				File file = new File(localPath);
				if (file.exists() && file.isFile()) {
					this.checkConnection(retval, helper, remoteProject);

					this.checkModified(retval, helper, remoteProject);
				}

			}
		} catch (Throwable ttt) {
			Logger.error(ttt);
		}
		return retval[0];
	}

	/**
	 * Adds FLAG_NOT_CONNECTED when no check info comes back, and FLAG_REMOTE_CHECKED only when the
	 * check reports no update.
	 */
	private boolean checkConnection(int[] status, ProjectFiles helper,
			RemoteItem remoteProject) {
		boolean retval = true;

		CheckUpdateInfo checkUpdate = helper.checkUpdate(remoteProject);

		if (checkUpdate == null) {
			retval = false;

			// If we couldn't get check info, we're not connected.
			this.addFlag(status, FLAG_NOT_CONNECTED);
		} else {
			if (!checkUpdate.hasUpdate()) {
				this.addFlag(status, FLAG_REMOTE_CHECKED);
			}
		}

		return retval;
	}

	private void checkModified(int[] status, ProjectFiles helper,
			RemoteItem remoteProject) {
		ProjectContext contxt = helper.getContext();
		boolean forceCheck = contxt.getChangeTracker().isForceCheck();
		this.checkLocalChanges(status, helper, remoteProject, forceCheck);
	}

	/**
	 * Check if local project file (work file) is changed.
	 */
	public void checkLocalChanges(int[] status, ProjectFiles helper,
			RemoteItem remoteProject, boolean remoteChecked) {
		ProjectContext contxt = helper.getContext();
		if (remoteChecked) {
			this.addFlag(status, FLAG_FORCE_CHECK);
		}

		String localPath = remoteProject.getLocalPath();

		File file = new File(localPath);
		try {
			String dbChecksum = Checksums.compute(file);
			// A checksum recorded in the context takes precedence over the stored checksum.
			String infoChecksum = (String) contxt.getChecksums().get(localPath);

			// If project info checksum is null, use the stored checksum.
			if (infoChecksum == null) {
				infoChecksum = helper.getStoredChecksum(remoteProject);
			}

			boolean status1 = contxt.getChangeTracker().isModified(localPath);
			// The tracker's modified state only counts when remoteChecked is true; otherwise the
			// two checksums decide.
			if (status1 && remoteChecked) {
				this.addFlag(status, FLAG_MODIFIED);
			} else {
				// Both checksums must be non-null and non-empty, so a missing checksum never marks
				// the file modified.
				if ((dbChecksum != null) && (dbChecksum.length() != 0)
						&& (infoChecksum != null)
						&& (infoChecksum.length() != 0)
						&& (!dbChecksum.equals(infoChecksum))) {
					this.addFlag(status, FLAG_MODIFIED);
				}
			}
		} catch (Exception ex) {
			Logger.debug(ex);
		}

		// Both File objects are built from the same local path, so this comparison holds whenever
		// getLocalPath returns the same string both times.
		if (new File(remoteProject.getLocalPath()).equals(file)) {
			this.addFlag(status, FLAG_PATH_MISMATCH);
		}
	}

	/**
	 * Returns the formatted text describing the given project status.
	 */
	public String describeStatus(int status) {
		String text = null;

		// FLAG_ERROR is -1 (all bits set), so hasFlag is true only when status is exactly -1.
		if (this.hasFlag(status, FLAG_ERROR)) {
			text = "Error in checking project status";
		} else if (this.hasFlag(status, FLAG_NOT_CONNECTED)) {
			text = "Not connected to the teamwork server";
		} else {
			text = this.describeUpdateState(status);
		}

		return text;
	}

	public boolean hasFlag(int status, int flag) {
		return (status & flag) == flag;
	}

	/**
	 * A status of -1 (error) is replaced by the flag instead of being ORed, since ORing into -1
	 * would leave it -1.
	 */
	public void addFlag(int[] status, int flag) {
		if (status[0] == -1) {
			status[0] = flag;
		} else {
			status[0] |= flag;
		}
	}

	/**
	 * Returns the text describing the update and modification state only.
	 */
	public String describeUpdateState(int status) {
		String state = "";

		boolean isChecked = this.hasFlag(status, FLAG_REMOTE_CHECKED);
		boolean hasChange = this.hasFlag(status, FLAG_MODIFIED);
		// Without FLAG_REMOTE_CHECKED the text reports an update, even when the check never ran.
		if (!isChecked) {
			if (!hasChange) {
				state = "Has update (local project not modified)";
			} else {
				state = "Has update (local project modified)";
			}
		} else {
			if (!hasChange) {
				state = "Up-to-date (local project not modified)";
			} else {
				state = "Up-to-date (local project modified)";
			}
		}

		return state;
	}

}
