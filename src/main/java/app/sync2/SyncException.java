/*
 * A checked exception that only wraps another throwable as its cause.
 */
package app.sync2;

public class SyncException extends Exception {

	public SyncException(Throwable cause) {
		super(cause);
	}
}
