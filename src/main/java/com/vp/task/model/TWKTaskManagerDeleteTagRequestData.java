package com.vp.task.model;

/** The data of the task manager's delete tag request. */
public class TWKTaskManagerDeleteTagRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerDeleteTagRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
