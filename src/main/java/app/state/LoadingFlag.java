package app.state;

/**
 * Set while a diagram is loaded into a view for a preview; whoever sets it restores the value it
 * found, so that nested loads keep the outer state.
 */
public final class LoadingFlag {

	private static volatile boolean loading;

	private LoadingFlag() {
	}

	public static boolean get() {
		return loading;
	}

	public static void set(boolean value) {
		loading = value;
	}
}
