package com.vp.task.model;

/** The data of the task manager's query upload file request. */
public class TWKTaskManagerQueryUploadFileRequestData extends TWKTaskManagerRequestData {

	private String token;

	public TWKTaskManagerQueryUploadFileRequestData(TWKClientRefreshHash refreshHash, String token) {
		super(refreshHash);
		this.token = token;
	}
}
