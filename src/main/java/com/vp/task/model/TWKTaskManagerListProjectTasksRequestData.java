package com.vp.task.model;

/** The data of the task manager's list project tasks request. */
public class TWKTaskManagerListProjectTasksRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private short groupType;

	public TWKTaskManagerListProjectTasksRequestData(TWKClientRefreshHash refreshHash, int projectId, short groupType) {
		super(refreshHash);
		this.projectId = projectId;
		this.groupType = groupType;
	}
}
