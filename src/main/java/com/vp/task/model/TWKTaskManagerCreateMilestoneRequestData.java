package com.vp.task.model;

/** The data of the task manager's create milestone request. */
public class TWKTaskManagerCreateMilestoneRequestData extends TWKTaskManagerRequestData {

	private int projectId;
	private String milestoneName;

	public TWKTaskManagerCreateMilestoneRequestData(TWKClientRefreshHash refreshHash, int projectId, String milestoneName) {
		super(refreshHash);
		this.projectId = projectId;
		this.milestoneName = milestoneName;
	}
}
