package com.vp.task.model;

/** The data of the task manager's fetch project tasks request. */
public class TWKTaskManagerFetchProjectTasksRequestData extends TWKTaskManagerRequestData {

	private int id;
	private int page;
	private short groupType;
	private Integer milestone;

	public TWKTaskManagerFetchProjectTasksRequestData(TWKClientRefreshHash refreshHash, int id, int page) {
		super(refreshHash);
		this.id = id;
		this.page = page;
	}

	public TWKTaskManagerFetchProjectTasksRequestData(TWKClientRefreshHash refreshHash, int id, short groupType, Integer milestone) {
		super(refreshHash);
		this.id = id;
		this.groupType = groupType;
		this.milestone = milestone;
	}
}
