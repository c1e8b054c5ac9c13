/*
 * Sorts NotificationItems by where their notification id appears in the array given to the
 * constructor.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKNotification;

import java.util.Comparator;

import app.notify.NotificationItem;

public class NotificationComparator implements Comparator {
	private TWKNotification[] order;

	public NotificationComparator(TWKNotification[] order) {
		this.order = order;
	}

	public int compareFeeds(NotificationItem o1, NotificationItem o2) {
		return (findOrderIndex(o1) - findOrderIndex(o2));
	}

	/**
	 * Scans linearly and stops at the first match, returning -1 when the id is absent, so such
	 * items sort ahead of every found one. Example: with order ids 7, 3, 9, item 9 gets index 2
	 * and item 7 gets index 0. compare then returns 2, and 9 sorts after 7.
	 */
	private int findOrderIndex(NotificationItem l) {
		int index = -1;
		for (int i=0, len = order.length; index == -1 && i < len; i++) {
			if (l.getNotification().getId() == order[i].getId()) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Raw Comparator: both arguments are cast to NotificationItem, so any other element type
	 * throws ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareFeeds((NotificationItem) o1, (NotificationItem) o2);
	}
}
