package com.vp.task.model;

/** The data of the task manager's mark inbox message as read request. */
public class TWKTaskManagerMarkInboxMessageAsReadRequestData extends TWKTaskManagerRequestData {

	private int[] messageIds;
	private boolean isRead;

	public TWKTaskManagerMarkInboxMessageAsReadRequestData(TWKClientRefreshHash refreshHash, int[] messageIds, boolean isRead) {
		super(refreshHash);
		this.messageIds = messageIds;
		this.isRead = isRead;
	}

	public TWKTaskManagerMarkInboxMessageAsReadRequestData(TWKClientRefreshHash refreshHash, boolean isRead) {
		super(refreshHash);
		this.isRead = isRead;
	}
}
