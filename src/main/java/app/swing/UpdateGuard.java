package app.swing;

/**
 * Holds back a panel's updates while it is suspended: apply runs the update handed to it (a
 * Runnable) only while the guard is not suspended.
 */
public class UpdateGuard {

	private boolean suspended;

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public void apply(Object update) {
		if (!suspended && update instanceof Runnable) {
			((Runnable) update).run();
		}
	}
}
