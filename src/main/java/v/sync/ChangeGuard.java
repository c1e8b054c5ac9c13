package v.sync;

import app.codegen.sync.SessionController;

/**
 * Guards the open project against a switch while a sync or teamwork step runs on it.
 */
public class ChangeGuard {

	private static final ChangeGuard instance = new ChangeGuard();

	public static ChangeGuard getInstance() {
		return instance;
	}

	public boolean isActive() {
		return SessionController.getInstance().isActive();
	}
}
