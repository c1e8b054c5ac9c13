package com.vp.task.model;

/** The data of the task manager's fetch milestone task request. */
public class TWKTaskManagerFetchMilestoneTaskRequestData extends TWKTaskManagerRequestData {

	private int viewId;
	private int page;
	private int id;
	private short groupType;
	private Integer filter;
	private boolean includeDone;

	public TWKTaskManagerFetchMilestoneTaskRequestData(TWKClientRefreshHash refreshHash, int viewId, int page) {
		super(refreshHash);
		this.viewId = viewId;
		this.page = page;
	}

	public TWKTaskManagerFetchMilestoneTaskRequestData(TWKClientRefreshHash refreshHash, int id, short groupType, Integer filter, boolean includeDone) {
		super(refreshHash);
		this.id = id;
		this.groupType = groupType;
		this.filter = filter;
		this.includeDone = includeDone;
	}
}
