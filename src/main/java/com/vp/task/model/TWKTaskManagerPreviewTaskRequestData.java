package com.vp.task.model;

/** The data of the task manager's preview task request. */
public class TWKTaskManagerPreviewTaskRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerPreviewTaskRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
