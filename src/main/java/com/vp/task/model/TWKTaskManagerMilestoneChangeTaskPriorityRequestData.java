package com.vp.task.model;

/** The data of the task manager's milestone change task priority request. */
public class TWKTaskManagerMilestoneChangeTaskPriorityRequestData extends TWKTaskManagerRequestData {

	private int milestoneId;
	private int[] taskIds;
	private Integer priority;

	public TWKTaskManagerMilestoneChangeTaskPriorityRequestData(TWKClientRefreshHash refreshHash, int milestoneId, int[] taskIds, Integer priority) {
		super(refreshHash);
		this.milestoneId = milestoneId;
		this.taskIds = taskIds;
		this.priority = priority;
	}
}
