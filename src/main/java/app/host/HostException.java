package app.host;

/**
 * Checked exception raised by host operations; it may wrap an underlying cause.
 */
public class HostException extends Exception {

	public HostException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public HostException(String msg) {
		super(msg);
	}

	/**
	 * The message is taken from the cause.
	 */
	public HostException(Throwable cause) {
		super(cause);
	}
}
