package com.vp.task.model;

/** The task manager server's reply to a upload file request. */
public class TWKTaskManagerUploadFileResult extends TWKTaskManagerResult {

	private String uploadId;
	private String name;
	private String mimeType;
	private long length;

	public void setName(String name) {
		this.name = name;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public String getUploadId() {
		return uploadId;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}
}
