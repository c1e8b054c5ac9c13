package app.notify;

import com.vp.selritia.model.TWKSelritiaRefreshResultData;

import app.sync2.TeamworkManager;

/**
 * Poller that also passes each refresh's unread count to the manager.
 */
class UnreadRefreshThread extends SelritiaPoller {
	final SelritiaManager manager;

	/**
	 * super() starts the thread before manager is set, so manager may be null during the first
	 * cycles.
	 */
	UnreadRefreshThread(SelritiaManager owner, TeamworkManager session) {
		super(session);
		this.manager = owner;
	}

	protected void notifyListeners(RefreshListener2[] listenerList, TWKSelritiaRefreshResultData refreshData) {
		super.notifyListeners(listenerList, refreshData);
		Integer unreadNotificationCount = refreshData.getUnreadNotificationCount();
		// A null count leaves the current unread count unchanged.
		if(unreadNotificationCount != null) {
			manager.setUnreadCount(unreadNotificationCount);
		}
	}
}
