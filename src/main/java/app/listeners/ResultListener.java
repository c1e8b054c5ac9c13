package app.listeners;

/**
 * Told how many results (rows, or result tabs) a result view now shows.
 */
public interface ResultListener {

	void notifyRowCount(int count);

	default void tabCountChanged(int count) {
		notifyRowCount(count);
	}
}
