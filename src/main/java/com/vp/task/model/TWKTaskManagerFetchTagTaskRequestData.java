package com.vp.task.model;

/** The data of the task manager's fetch tag task request. */
public class TWKTaskManagerFetchTagTaskRequestData extends TWKTaskManagerRequestData {

	private int id;
	private int page;

	public TWKTaskManagerFetchTagTaskRequestData(TWKClientRefreshHash refreshHash, int id, int page) {
		super(refreshHash);
		this.id = id;
		this.page = page;
	}
}
