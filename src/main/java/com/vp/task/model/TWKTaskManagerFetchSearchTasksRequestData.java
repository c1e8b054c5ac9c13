package com.vp.task.model;

/** The data of the task manager's fetch search tasks request. */
public class TWKTaskManagerFetchSearchTasksRequestData extends TWKTaskManagerRequestData {

	private int len;

	public TWKTaskManagerFetchSearchTasksRequestData(TWKClientRefreshHash refreshHash, int len) {
		super(refreshHash);
		this.len = len;
	}
}
