package v.callback;

/**
 * Holds the open callback of the running program; a new one replaces the previous one.
 */
public final class CallbackRegistry {

	private static OpenCallback openCallback;

	private CallbackRegistry() {
	}

	public static void setOpenCallback(OpenCallback callback) {
		openCallback = callback;
	}

	public static OpenCallback getOpenCallback() {
		return openCallback;
	}
}
