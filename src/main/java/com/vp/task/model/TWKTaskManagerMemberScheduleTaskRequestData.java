package com.vp.task.model;

/** The data of the task manager's member schedule task request. */
public class TWKTaskManagerMemberScheduleTaskRequestData extends TWKTaskManagerRequestData {

	private int id;
	private int[] taskIds;
	private short repeatType;
	private Integer milestone;

	public TWKTaskManagerMemberScheduleTaskRequestData(TWKClientRefreshHash refreshHash, int id, int[] taskIds, short repeatType, Integer milestone) {
		super(refreshHash);
		this.id = id;
		this.taskIds = taskIds;
		this.repeatType = repeatType;
		this.milestone = milestone;
	}
}
