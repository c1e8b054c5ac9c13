package com.vp.selritia.model;

/**
 * Marks a notification read.
 */
public class TWKSelritiaMarkNotificationsReadRequestData extends TWKSelritiaRequestData {

	private int notificationId;

	public TWKSelritiaMarkNotificationsReadRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaMarkNotificationsReadRequestData setNotificationId(int notificationId) {
		this.notificationId = notificationId;
		return this;
	}
}
