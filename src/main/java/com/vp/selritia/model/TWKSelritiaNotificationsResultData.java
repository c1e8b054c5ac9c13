package com.vp.selritia.model;

/**
 * The notifications after the rows the client already holds.
 */
public class TWKSelritiaNotificationsResultData extends TWKSelritiaResultData {

	private TWKNotification[] notifications;

	public TWKNotification[] getNotifications() {
		return notifications;
	}
}
