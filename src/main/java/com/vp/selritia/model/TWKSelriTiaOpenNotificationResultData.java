package com.vp.selritia.model;

/**
 * The notification opened.
 */
public class TWKSelriTiaOpenNotificationResultData extends TWKSelritiaResultData {

	private TWKNotificationDetail notificationDetail;

	public TWKNotificationDetail getNotificationDetail() {
		return notificationDetail;
	}
}
