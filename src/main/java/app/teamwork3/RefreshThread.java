/*
 * Daemon thread that, while active, asks the handler's client for a task refresh every five
 * seconds. It posts each result, or an invalid-session notice, to the Swing event thread. pause
 * clears the active flag; resumeRefresh sets it and wakes the thread, which otherwise blocks on
 * the lock.
 */
package app.teamwork3;

import com.vp.task.model.TWKTaskManagerRefreshResult;

import javax.swing.SwingUtilities;

import app.tasks.RefreshHandler;

public class RefreshThread extends Thread {
	RefreshHandler refreshHandler;
	/**
	 * Static, so every RefreshThread shares this one monitor.
	 */
	private static final Object lock = new Object();
	private volatile boolean active = false;

	public RefreshThread(RefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
		this.setDaemon(true);
		this.setName("Tasifier Refresh Thread");
	}

	public void resumeRefresh() {
		synchronized (lock) {
			active = true;
			lock.notify();
		}
	}

	public void pause() {
		active = false;
	}

	public void run() {
		String lastError = null;
		while (true) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				app.util.Logger.logError(e);
			}
			// A pause takes effect only after the current sleep or refresh finishes.
			if (active) {
				try {
					refreshProjects();
					// A success clears the remembered message, so the same error is logged again
					// if it comes back later.
					lastError = null;
				} catch (Throwable e) {
					// log a repeated error only once
					if (lastError == null || !lastError.equals(e.getMessage())) {
						app.util.Logger.logError(e);
						lastError = e.getMessage();
					}
				}
			} else {
				// wait until refreshing is resumed
				synchronized (lock) {
					try {
						// The flag is checked again under the lock. resumeRefresh sets it while
						// holding the lock, so a resume that came first is not lost by waiting.
						if (!active) {
							lock.wait();
						}
					} catch (InterruptedException e) {
						app.util.Logger.logError(e);
					}
				}
			}
		}
	}

	private void refreshProjects() throws ServerResponseException {
		try {
			TWKTaskManagerRefreshResult result = refreshHandler.getClient().refresh();
			if (result != null) {
				SwingUtilities.invokeLater(new RefreshResultTask(this, result));
			}
		} catch (ServerResponseException e) {
			// Only this exact message goes to the handler; other server errors reach the logging
			// in run.
			if ("Invalid session, please login again.".equals(e.getMessage())) {
				SwingUtilities.invokeLater(new RefreshErrorTask(this, e));
			} else {
				throw e;
			}
		}
	}
}
