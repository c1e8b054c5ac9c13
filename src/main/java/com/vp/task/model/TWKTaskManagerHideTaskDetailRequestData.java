package com.vp.task.model;

/** The data of the task manager's hide task detail request. */
public class TWKTaskManagerHideTaskDetailRequestData extends TWKTaskManagerRequestData {

	private int id;
	private byte mode;

	public TWKTaskManagerHideTaskDetailRequestData(TWKClientRefreshHash refreshHash, int id, byte mode) {
		super(refreshHash);
		this.id = id;
		this.mode = mode;
	}
}
