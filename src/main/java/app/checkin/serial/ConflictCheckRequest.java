/*
 * Holds what a conflict check sends: the project id, the versioned items to check, and the
 * checkUpdateValues flag. ConflictCheckCodec serializes it.
 */
package app.checkin.serial;

import app.filetree2.VersionedItem;

public class ConflictCheckRequest {
	private String projectId;
	/**
	 * Null until set; ConflictCheckCodec.parse leaves it null when no item list is read.
	 */
	private VersionedItem[] updates;
	private boolean checkUpdateValues;
	
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	
	public VersionedItem[] getUpdates() {
		return updates;
	}
	public void setUpdates(VersionedItem[] updates) {
		this.updates = updates;
	}

	public void setCheckUpdateValues(boolean checkFileInfoUpdates) {
		this.checkUpdateValues = checkFileInfoUpdates;
	}

	public boolean getCheckUpdateValues() {
		return checkUpdateValues;
	}
}
