package com.vp.task.model;

/** The data of the task manager's remove upload file request. */
public class TWKTaskManagerRemoveUploadFileRequestData extends TWKTaskManagerRequestData {

	private int taskId;
	private String keyToRemove;

	public TWKTaskManagerRemoveUploadFileRequestData(TWKClientRefreshHash refreshHash, int taskId, String keyToRemove) {
		super(refreshHash);
		this.taskId = taskId;
		this.keyToRemove = keyToRemove;
	}
}
