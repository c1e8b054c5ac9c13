package app.data;

/**
 * A guard that a list or editor panel raises while it writes to the model or fills its own
 * fields, so that the change events this causes are not taken for the user's edits. Callers name
 * the one flag as locked, busy or active.
 */
public class DataSession {

	private boolean locked;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isBusy() {
		return locked;
	}

	public void setBusy(boolean busy) {
		this.locked = busy;
	}

	public boolean isActive() {
		return locked;
	}

	public void setActive(boolean active) {
		this.locked = active;
	}
}
