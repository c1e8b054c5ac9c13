package app.codegen.sync;

/**
 * Counts the sync and teamwork steps running now (each begun and ended once); it is active while
 * one runs, and a project switch asked for meanwhile is left alone.
 */
public class SessionController {

	private static final SessionController instance = new SessionController();

	private int running = 0;

	public static SessionController getInstance() {
		return instance;
	}

	public synchronized void begin() {
		running++;
	}

	/** An end without a begin leaves the count at zero. */
	public synchronized void end() {
		if (running > 0) {
			running--;
		}
	}

	public synchronized boolean isActive() {
		return running > 0;
	}
}
