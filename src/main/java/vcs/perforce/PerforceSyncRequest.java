package vcs.perforce;

import app.checkin.serial.SyncPatternRequest;

/**
 * The files of a synchronize run in Perforce: the folder they lie in, the depot path it maps to
 * and the workspace that holds it, null when the run makes its own.
 */
public class PerforceSyncRequest extends SyncPatternRequest {

	private String workspaceName;

	private String depotPath;

	public String getWorkspaceName() {
		return workspaceName;
	}

	public void setWorkspaceName(String workspaceName) {
		this.workspaceName = workspaceName;
	}

	public String getDepotPath() {
		return depotPath;
	}

	public void setDepotPath(String depotPath) {
		this.depotPath = depotPath;
	}
}
