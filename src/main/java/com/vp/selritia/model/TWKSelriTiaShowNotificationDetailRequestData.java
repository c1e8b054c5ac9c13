package com.vp.selritia.model;

/**
 * Asks for the details of a notification.
 */
public class TWKSelriTiaShowNotificationDetailRequestData extends TWKSelritiaRequestData {

	private int notificationId;

	public TWKSelriTiaShowNotificationDetailRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelriTiaShowNotificationDetailRequestData setNotificationId(int notificationId) {
		this.notificationId = notificationId;
		return this;
	}
}
