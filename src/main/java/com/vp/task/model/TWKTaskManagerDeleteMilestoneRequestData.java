package com.vp.task.model;

/** The data of the task manager's delete milestone request. */
public class TWKTaskManagerDeleteMilestoneRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerDeleteMilestoneRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
