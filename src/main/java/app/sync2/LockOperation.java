package app.sync2;

import teamwork.ui.ItemType;

/**
 * Lock lifecycle: setRepository first, then checkLock, then resetTimeout while working, then
 * release.
 */
public interface LockOperation {
	void setRepository(RepositoryOperations repository);

	/**
	 * Returns null when the lock was taken, or otherwise an error message.
	 */
	String checkLock(ItemType pi);

	void resetTimeout();

	String release();

	/** Releases the lock before a job works on the files (release under the callers' names). */
	default String reset() {
		return release();
	}

	default String refresh() {
		return release();
	}

	/** Keeps the lock alive while a timed job (the pattern synchronization) runs. */
	/** Takes the lock of the pattern location and keeps it (checkLock under the callers' names). */
	default String addLocation(ItemType pi) {
		return checkLock(pi);
	}

	default String execute(ItemType pi) {
		return checkLock(pi);
	}

	default void start() {
		resetTimeout();
	}

	default void open() {
		resetTimeout();
	}
}
