package com.vp.task.model;

/** The data of the task manager's upload file request. */
public class TWKTaskManagerUploadFileRequestData extends TWKTaskManagerRequestData {

	private String token;

	public TWKTaskManagerUploadFileRequestData(TWKClientRefreshHash refreshHash, String token) {
		super(refreshHash);
		this.token = token;
	}
}
