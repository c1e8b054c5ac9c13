package app.codegen.sync;

/**
 * The state of the IDE integration's project actions: whether they are enabled, whether a
 * project action waits to finish (pending) or a model update runs, and whether the application
 * is active. While an action is pending or running the others are busy and the project is locked
 * against export and import.
 */
public class AppState {

	private static final AppState instance = new AppState();

	private volatile boolean enabled = true;
	private volatile boolean pending;
	private volatile boolean running;
	private volatile boolean active;

	public static AppState getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isBusy() {
		return pending || running;
	}

	public boolean isLocked() {
		return isBusy();
	}
}
