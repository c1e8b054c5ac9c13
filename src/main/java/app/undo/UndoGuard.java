package app.undo;

/**
 * Holds back undo recording while a task changes the model outside the user's editing: disable()
 * and release() nest, and the enabled flag is kept for the
 * task to restore.
 */
public class UndoGuard {

	private boolean enabled = true;

	private int disabled;

	public synchronized void disable() {
		disabled++;
	}

	public synchronized void release() {
		if (disabled > 0) {
			disabled--;
		}
	}

	public synchronized boolean isEnabled() {
		return enabled;
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
