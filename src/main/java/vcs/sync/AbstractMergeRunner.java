/*
 * Runs one merge and blocks the caller until it ends. merge calls begin with a new
 * StateChangeListener, then holds this object's monitor and loops. On each pass it passes the
 * current environment to the progress listener and waits up to five seconds. The loop ends when
 * finished is set, the environment turns null or the thread is interrupted, and end gets the same
 * listener. Only merge resets finished, so the loop relies on other code in the package setting
 * it.
 */
package vcs.sync;

import app.checkin.serial.Identity;
import app.teamwork.ProgressListener;
import app.util.Logger;

public abstract class AbstractMergeRunner {

	private static final long waitTimeoutMillis = 5000L;

	boolean finished;

	private ProgressListener listener;

	public AbstractMergeRunner() {
	}

	protected abstract boolean canProcess(SyncEvent event);

	protected abstract Identity getEnvironment();

	protected abstract void begin(SyncListener listener);

	protected abstract void end(SyncListener listener);

	protected abstract String getFlags();

	/**
	 * Skips the merge when x is non-null and the environment is missing, unnamed or named x. In
	 * that case getFlags is called, its result is dropped and merge returns at once. For example,
	 * x = "main" with an environment named "main" does nothing. A null x always proceeds.
	 */
	public void merge(String x, String y, String z) {
		boolean canProcess = true;
		if (x != null) {
			Identity e = getEnvironment();
			if (e == null || e.getName() == null || x.equals(e.getName())) {
				canProcess = false;
			}
		}
		if (!canProcess) {
			getFlags();
			return;
		}

		synchronized (this) {
			SyncListener sl = new StateChangeListener(this);
			// Cleared before begin so that a flag left true by an earlier run cannot end this loop
			// at once.
			finished = false;
			begin(sl);
			Identity state;
			// waits until the listener marks the run finished, no environment is left, or the
			// thread is interrupted
			while (!finished && (state = getEnvironment()) != null) {
				try {
					if (listener != null) {
						listener.onResult(state);
					}
					try {
						// wait releases the monitor, so another thread can synchronize on the
						// runner and notify it to wake the loop early. Otherwise the loop
						// re-checks within five seconds.
						wait(waitTimeoutMillis);
						getEnvironment();
					} catch (InterruptedException ie) {
						Logger.debug("Thread.interrupted stop wait unlock");
						// Restores the interrupt status that catching InterruptedException
						// cleared, so the caller can still see it.
						Thread.currentThread().interrupt();
						break;
					}
				} catch (Exception ex) {
					// Other exceptions, such as one from onResult, are logged and polling
					// continues.
					Logger.info(ex);
				}
			}
			// Runs after every loop exit, including interruption, but not when begin or the
			// getEnvironment call in the loop condition throws.
			end(sl);
		}

	}

	public boolean isAsync() {
		return finished;
	}

	/** Whether the last merge run ended; the same flag as isAsync. */
	public boolean isFinished() {
		return finished;
	}

	public ProgressListener getListener() {
		return this.listener;
	}

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}


}
