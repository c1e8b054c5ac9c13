package com.vp.selritia.model;

/**
 * The user's notifications.
 */
public class TWKSelritiaListNotificationsResultData extends TWKSelritiaResultData {

	private TWKNotificationList notificationList;

	public TWKNotificationList getNotificationList() {
		return notificationList;
	}
}
