package com.vp.task.model;

/** The data of the task manager's refresh request. */
public class TWKTaskManagerRefreshRequestData extends TWKTaskManagerRequestData {


	public TWKTaskManagerRefreshRequestData(TWKClientRefreshHash refreshHash) {
		super(refreshHash);
	}
}
