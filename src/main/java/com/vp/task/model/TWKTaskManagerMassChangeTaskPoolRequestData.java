package com.vp.task.model;

/** The data of the task manager's mass change task pool request. */
public class TWKTaskManagerMassChangeTaskPoolRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private int milestoneId;
	private int[] taskIds;
	private short pool;

	public TWKTaskManagerMassChangeTaskPoolRequestData(TWKClientRefreshHash refreshHash, int projectId, int milestoneId, int[] taskIds, short pool) {
		super(refreshHash);
		this.projectId = projectId;
		this.milestoneId = milestoneId;
		this.taskIds = taskIds;
		this.pool = pool;
	}
}
