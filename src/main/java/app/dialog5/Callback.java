package app.dialog5;

/**
 * A simple callback.
 */
public interface Callback {
	/**
	 * Actions to be fired when the call-back method is done.
	 */
	void onComplete();
}
