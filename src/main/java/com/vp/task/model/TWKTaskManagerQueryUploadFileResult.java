package com.vp.task.model;

/** The task manager server's reply to a query upload file request. */
public class TWKTaskManagerQueryUploadFileResult extends TWKTaskManagerResult {

	private long progress;

	public long getProgress() {
		return progress;
	}
}
