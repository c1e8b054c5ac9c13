package app.codesync4;

/**
 * Represents one code-sync operation failure.
 */
public class CodeSyncException extends Exception {

	/**
	 * Creates one code-sync exception without a message.
	 */
	public CodeSyncException() {}

	/**
	 * Creates one code-sync exception.
	 *
	 * @param message the error message
	 * @param cause the root cause
	 */
	public CodeSyncException(String message, Throwable cause) {
		// The message and cause are passed on to Exception unchanged.
		super(message, cause);
	}

	/**
	 * Creates one code-sync exception.
	 *
	 * @param message the error message
	 */
	public CodeSyncException(String message) {
		super(message);
	}

	/**
	 * Creates one code-sync exception.
	 *
	 * @param cause the root cause
	 */
	public CodeSyncException(Throwable cause) {
		// With only a cause, Exception takes its message from the cause's toString().
		super(cause);
	}
}
