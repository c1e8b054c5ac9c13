package com.vp.selritia.model;

import java.io.Serializable;

/**
 * The notifications of the user with the counts of updates by kind.
 */
public class TWKNotificationList implements Serializable {

	private TWKNotification[] notifications;
	private int topicsUpdatesCount;
	private int sharedUpdatesCount;
	private int followedUpdatesCount;

	public TWKNotification[] getNotifications() {
		return notifications;
	}

	public int getTopicsUpdatesCount() {
		return topicsUpdatesCount;
	}

	public int getSharedUpdatesCount() {
		return sharedUpdatesCount;
	}

	public int getFollowedUpdatesCount() {
		return followedUpdatesCount;
	}
}
