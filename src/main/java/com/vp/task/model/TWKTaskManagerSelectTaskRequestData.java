package com.vp.task.model;

/** The data of the task manager's select task request. */
public class TWKTaskManagerSelectTaskRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerSelectTaskRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
