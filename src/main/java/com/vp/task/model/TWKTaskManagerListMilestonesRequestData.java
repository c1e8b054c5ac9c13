package com.vp.task.model;

/** The data of the task manager's list milestones request. */
public class TWKTaskManagerListMilestonesRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private boolean includeClosed;

	public TWKTaskManagerListMilestonesRequestData(TWKClientRefreshHash refreshHash, int projectId, boolean includeClosed) {
		super(refreshHash);
		this.projectId = projectId;
		this.includeClosed = includeClosed;
	}
}
