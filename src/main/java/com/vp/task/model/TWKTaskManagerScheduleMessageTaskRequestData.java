package com.vp.task.model;

/** The data of the task manager's schedule message task request. */
public class TWKTaskManagerScheduleMessageTaskRequestData extends TWKTaskManagerRequestData {

	private int id;
	private short repeatType;

	public TWKTaskManagerScheduleMessageTaskRequestData(TWKClientRefreshHash refreshHash, int id, short repeatType) {
		super(refreshHash);
		this.id = id;
		this.repeatType = repeatType;
	}
}
