package com.vp.task.model;

/** The data of the task manager's project change milestone request. */
public class TWKTaskManagerProjectChangeMilestoneRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private int groupType;
	private int[] taskIds;
	private Integer milestone;

	public TWKTaskManagerProjectChangeMilestoneRequestData(TWKClientRefreshHash refreshHash, int projectId, int groupType, int[] taskIds, Integer milestone) {
		super(refreshHash);
		this.projectId = projectId;
		this.groupType = groupType;
		this.taskIds = taskIds;
		this.milestone = milestone;
	}
}
