package com.vp.selritia.model;

/**
 * The details of a notification.
 */
public class TWKSelriTiaShowNotificationDetailResultData extends TWKSelritiaResultData {

	private TWKNotificationDetail notificationDetail;

	public TWKNotificationDetail getNotificationDetail() {
		return notificationDetail;
	}
}
