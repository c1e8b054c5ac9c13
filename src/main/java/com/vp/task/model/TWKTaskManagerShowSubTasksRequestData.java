package com.vp.task.model;

/** The data of the task manager's show sub tasks request. */
public class TWKTaskManagerShowSubTasksRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerShowSubTasksRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
