package com.vp.task.model;

/** The data of the task manager's expand inbox message request. */
public class TWKTaskManagerExpandInboxMessageRequestData extends TWKTaskManagerRequestData {

	private int messageId;

	public TWKTaskManagerExpandInboxMessageRequestData(TWKClientRefreshHash refreshHash, int messageId) {
		super(refreshHash);
		this.messageId = messageId;
	}
}
