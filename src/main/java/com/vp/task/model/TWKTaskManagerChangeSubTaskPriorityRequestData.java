package com.vp.task.model;

/** The data of the task manager's change sub task priority request. */
public class TWKTaskManagerChangeSubTaskPriorityRequestData extends TWKTaskManagerRequestData {

	private int targetId;
	private int[] taskIds;
	private Integer priority;

	public TWKTaskManagerChangeSubTaskPriorityRequestData(TWKClientRefreshHash refreshHash, int targetId, int[] taskIds, Integer priority) {
		super(refreshHash);
		this.targetId = targetId;
		this.taskIds = taskIds;
		this.priority = priority;
	}
}
