package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKPushMessage;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.message.LogDispatcher;
import app.report.LogMessage;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.util.Logger;

/**
 * A thread that runs at a regular interval and checks for any Selritia updates in the connected project.
 * Polling can be paused with setIdle.
 */
public class SelritiaPoller extends Thread {

	/**
	 * Session checked on every cycle for login state and an open project.
	 */
	private TeamworkManager session;

	/** Creates and starts the new refresh thread. */
	public SelritiaPoller(TeamworkManager session) {
		this.session = session;
		// The thread starts inside the constructor, so subclass fields assigned after super() may
		// still be unset when run() first reads them.
		start();
	}

	private ArrayList<RefreshListener2> listeners = new ArrayList<RefreshListener2>(5);
	// Whether polling is paused.
	private volatile boolean idle = false;
	// Whether keep-alive requests are sent while paused.
	private volatile boolean active = true;
	// The time polling was resumed.
	private volatile long idleSince = -1;
	/**
	 * Base wait between cycles; a resumed poller waits at least this long after resuming.
	 */
	private static final long POLL_INTERVAL_MS = 3000;

	/**
	 * Adds an entity that wants to know about the updates.
	 */
	public synchronized void addListener(RefreshListener2 listener) {
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes an entity that wants to know about the updates.
	 */
	public synchronized void removeListener(RefreshListener2 listener) {
		if(listener != null) {
			listeners.remove(listener);
		}
	}

	public void run() {
		String lastError = null;
		long lastRefresh = System.currentTimeMillis();
		while(true) {
			try {
				// Every cycle waits at least one full interval, whether idle or not.
				Thread.sleep(POLL_INTERVAL_MS);
				if(!idle) {
					// Just resumed: top up the wait so the first refresh comes at least one
					// interval after setIdle(false), e.g. resumed 1000 ms ago means 2000 ms more.
					if(idleSince != -1) {
						final long elapsed = System.currentTimeMillis() - idleSince;
						final long sleepBalance = POLL_INTERVAL_MS - elapsed;
						if(sleepBalance > 0) {
							Thread.sleep(sleepBalance);
						}
						idleSince = -1;
					}
					// Check if the user is still logged in *and* has a remote project open.
					if(session.isLoggedIn() && session.getConnection().isProjectOpen()) {
						// Copies the listeners so notification works on a fixed array.
						RefreshListener2[] listenerList;
						synchronized(this) {
							listenerList = listeners.toArray(new RefreshListener2[listeners.size()]);
						}
						try {
							TWKSelritiaRefreshResultData refreshData = session.getTrackingData().refresh();
							if(refreshData != null) {
								// The server hash is missing, so re-initialize.
								if(refreshData.getMissingServerHash() != null && refreshData.getMissingServerHash().booleanValue()) {
									// The diagram refresh option is switched off while reloading
									// and turned back on afterwards on the event thread.
									boolean wasOtDiagram = app.settings2.OptionsRegistry.getInstance().getDiagramOptions().isRefreshEnabled();
									if(wasOtDiagram) {
										app.settings2.OptionsRegistry.getInstance().getDiagramOptions().setRefreshEnabled(false);
									}
									try {
										SelritiaManager.getInstance(session).reload();
									} finally {
										// Restore the option if it was turned off above.
										if(wasOtDiagram) {
											SwingUtilities.invokeLater(new SetRefreshFlagTask(this));
										}
									}
								}
								else {
									notifyListeners(listenerList, refreshData);
								}
							}
							lastError = null;
						}
						catch(InvalidSessionException e) {
							// Only this exact message queues a switch to idle; other session
							// errors are just logged.
							if("Invalid session, please login again.".equals(e.getMessage())) {
								SwingUtilities.invokeLater(new SessionRestartTask(this));
							}
							// Repeated identical errors are logged once; a successful refresh
							// clears lastError so the next error is logged again.
							if(!e.getMessage().equals(lastError)) {
								lastError = e.getMessage();
								// Log a real error only if we are not in the process of exiting.
								if(!session.isExiting()) {
									Logger.error(e);
								}
							}
						}
						lastRefresh = System.currentTimeMillis();
					}
					// Not logged in or no project open, so stop polling.
					else {
						// Goes idle and turns keep-alives off until setIdle(false) is called
						// again.
						this.setIdle(true);
						this.markDirty();
					}
				}
				else {
					if(session.isLoggedIn() && session.getConnection().isProjectOpen() && active) {
						long lastCheck = System.currentTimeMillis() - lastRefresh;
						// While idle but active, a keep-alive is sent at most every 30000 ms since
						// the last request.
						if(lastCheck >= 30000) {
							try {
								session.getTrackingData().keepAlive();
							} catch(InvalidSessionException e) {
								Logger.error(e);
							}
							lastRefresh = System.currentTimeMillis();
						}
					}
				}
			}
			catch(InterruptedException e) {
				Logger.error(e);
				return;
			}
		}
	}

	/**
	 * Stores the new members before calling the listeners, then posts each push message to the log
	 * dispatcher.
	 */
	protected void notifyListeners(RefreshListener2[] listenerList, TWKSelritiaRefreshResultData refreshData) {
		// Make the authors available.
		TWKAuthorLookup[] members = refreshData.getMembers();
		if(members != null) {
			SelritiaManager.getInstance(session).setMembers(members);
		}
		for(RefreshListener2 listener : listenerList) {
			listener.onRefresh(refreshData);
		}
		TWKPushMessage[] pushMessages = refreshData.getMessages();
		if(pushMessages != null && pushMessages.length > 0) {
			for(TWKPushMessage message : pushMessages) {
				LogMessage logMessage;
				logMessage = new LogMessage(message.getSubject(), message.getDescription());
				LogDispatcher.getInstance().post(logMessage);
			}
		}
	}

	/**
	 * Sets the idleness state of the poller.
	 */
	public void setIdle(final boolean idle) {
		// Only a change from idle to polling resets the resume time and turns keep-alives back on.
		if(this.idle != idle) {
			this.idle = idle;
			if(!this.idle) {
				idleSince = System.currentTimeMillis();
				active = true;
			}
		}
	}

	/**
	 * Turns keep-alive requests on or off.
	 */
	public void setActive(final boolean active) {
		this.active = active;
	}

	/**
	 * Stops keep-alive requests until polling is resumed.
	 */
	public void markDirty() {
		// Stops keep-alives while idle; setIdle(false) turns them back on.
		active = false;
	}

}
