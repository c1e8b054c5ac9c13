package com.vp.task.model;

/** The data of the task manager's list logs request. */
public class TWKTaskManagerListLogsRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerListLogsRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
