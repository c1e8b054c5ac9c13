package com.vp.task.model;

/** The data of the task manager's follow task request. */
public class TWKTaskManagerFollowTaskRequestData extends TWKTaskManagerRequestData {

	private int id;
	private boolean isFollowing;
	private int assignee;

	public TWKTaskManagerFollowTaskRequestData(TWKClientRefreshHash refreshHash, int id, boolean isFollowing, int assignee) {
		super(refreshHash);
		this.id = id;
		this.isFollowing = isFollowing;
		this.assignee = assignee;
	}
}
