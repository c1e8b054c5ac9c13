package app.codesync4;

/**
 * Reports one code-sync run to the caller.
 */
public interface RunMonitor {
	/**
	 * Notifies that the run started.
	 */
	void start();

	/**
	 * Notifies that the run finished.
	 */
	void finish();
}
