package com.vp.task.model;

/** The data of the task manager's change remind me before request. */
public class TWKTaskManagerChangeRemindMeBeforeRequestData extends TWKTaskManagerRequestData {

	private int id;
	private int minutes;

	public TWKTaskManagerChangeRemindMeBeforeRequestData(TWKClientRefreshHash refreshHash, int id, int minutes) {
		super(refreshHash);
		this.id = id;
		this.minutes = minutes;
	}
}
