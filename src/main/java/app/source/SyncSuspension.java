package app.source;

/**
 * Provides access to the suspension state of the synchronisation-subsystem. While suspended, editor changes reported
 * by Eclipse are ignored.
 */
public class SyncSuspension {

	/**
	 * A single flag shared across the whole plugin.
	 */
	private static boolean suspended = false;

	/**
	 * Returns the actual suspension state.
	 */
	public static boolean isSuspended() {
		return suspended;
	}

	/**
	 * Sets the actual suspension state.
	 */
	public static void setSuspended(boolean suspend) {
		suspended = suspend;
	}
}
