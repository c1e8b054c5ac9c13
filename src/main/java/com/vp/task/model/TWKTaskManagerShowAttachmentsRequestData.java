package com.vp.task.model;

/** The data of the task manager's show attachments request. */
public class TWKTaskManagerShowAttachmentsRequestData extends TWKTaskManagerRequestData {

	private int id;

	public TWKTaskManagerShowAttachmentsRequestData(TWKClientRefreshHash refreshHash, int id) {
		super(refreshHash);
		this.id = id;
	}
}
