package com.vp.task.model;

/** The data of the task manager's delete attachment request. */
public class TWKTaskManagerDeleteAttachmentRequestData extends TWKTaskManagerRequestData {

	private int taskId;
	private int attachmentId;

	public TWKTaskManagerDeleteAttachmentRequestData(TWKClientRefreshHash refreshHash, int taskId, int attachmentId) {
		super(refreshHash);
		this.taskId = taskId;
		this.attachmentId = attachmentId;
	}
}
