package app.dialog5;

/**
 * Called once the updater process has been started (see {@link AppUtil#launchUpdater(Callback2)}),
 * so that the caller can close the program.
 */
public interface Callback2 {
	void invoke();
}
