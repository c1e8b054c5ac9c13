package app.commit;

/**
 * Polled by long tasks to check whether they should stop.
 */
public interface Cancellable {
	public boolean isCancelled();
}
