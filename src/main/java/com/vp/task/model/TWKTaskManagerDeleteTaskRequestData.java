package com.vp.task.model;

/** The data of the task manager's delete task request. */
public class TWKTaskManagerDeleteTaskRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerDeleteTaskRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
