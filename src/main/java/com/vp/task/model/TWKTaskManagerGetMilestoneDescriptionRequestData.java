package com.vp.task.model;

/** The data of the task manager's get milestone description request. */
public class TWKTaskManagerGetMilestoneDescriptionRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerGetMilestoneDescriptionRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
