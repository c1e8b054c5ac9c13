package app.teamwork2;

import app.checkin.serial.ProjectUpdateResult;

/**
 * What an update did: whether the project was updated, and the server's update result (null when
 * none was fetched).
 */
class UpdateFlags {
	final TeamworkClientActions owner;
	private boolean updated;
	private ProjectUpdateResult updateResult;

	UpdateFlags(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public boolean isUpdated() {
		return updated;
	}

	public void setUpdated(boolean updated) {
		this.updated = updated;
	}

	public ProjectUpdateResult getUpdateResult() {
		return updateResult;
	}

	public void setUpdateResult(ProjectUpdateResult updateResult) {
		this.updateResult = updateResult;
	}
}
