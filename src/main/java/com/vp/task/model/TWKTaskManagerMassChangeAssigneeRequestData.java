package com.vp.task.model;

/** The data of the task manager's mass change assignee request. */
public class TWKTaskManagerMassChangeAssigneeRequestData extends TWKTaskManagerRequestData {

	private int[] taskIds;
	private int assigneeId;

	public TWKTaskManagerMassChangeAssigneeRequestData(TWKClientRefreshHash refreshHash, int[] taskIds, int assigneeId) {
		super(refreshHash);
		this.taskIds = taskIds;
		this.assigneeId = assigneeId;
	}
}
