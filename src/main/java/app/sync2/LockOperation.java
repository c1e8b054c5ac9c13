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
}
