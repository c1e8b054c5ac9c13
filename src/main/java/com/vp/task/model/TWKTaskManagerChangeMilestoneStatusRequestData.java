package com.vp.task.model;

/** The data of the task manager's change milestone status request. */
public class TWKTaskManagerChangeMilestoneStatusRequestData extends TWKTaskManagerRequestData {

	private int milestoneId;
	private short to;

	public TWKTaskManagerChangeMilestoneStatusRequestData(TWKClientRefreshHash refreshHash, int milestoneId, short to) {
		super(refreshHash);
		this.milestoneId = milestoneId;
		this.to = to;
	}
}
