package com.vp.selritia.model;

/**
 * Opens a notification.
 */
public class TWKSelriTiaOpenNotificationRequestData extends TWKSelritiaRequestData {

	private int notificationId;

	public TWKSelriTiaOpenNotificationRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelriTiaOpenNotificationRequestData setNotificationId(int notificationId) {
		this.notificationId = notificationId;
		return this;
	}
}
