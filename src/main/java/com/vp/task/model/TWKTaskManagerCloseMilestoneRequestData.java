package com.vp.task.model;

/** The data of the task manager's close milestone request. */
public class TWKTaskManagerCloseMilestoneRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerCloseMilestoneRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
