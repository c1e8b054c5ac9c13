package com.vp.task.model;

/** The data of the task manager's select milestone request. */
public class TWKTaskManagerSelectMilestoneRequestData extends TWKTaskManagerRequestData {

	private int id;
	private short viewMode;

	public TWKTaskManagerSelectMilestoneRequestData(TWKClientRefreshHash refreshHash, int id, short viewMode) {
		super(refreshHash);
		this.id = id;
		this.viewMode = viewMode;
	}
}
