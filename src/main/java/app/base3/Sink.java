package app.base3;

/**
 * Takes the progress of a long job: steps done and the message to show. Callers name the same two
 * operations in several ways; each name hands on to advance or setMessage.
 */
public interface Sink {

	void advance(int steps);

	void setMessage(String message);

	/** Ends the job here when the user has cancelled it; a sink that cannot be cancelled goes on. */
	default void checkCanceled() {
	}

	default void work(int steps) {
		advance(steps);
	}

	default void report(int steps) {
		advance(steps);
	}

	default void accept(int steps) {
		advance(steps);
	}

	default void report(String message) {
		setMessage(message);
	}

	default void log(String message) {
		setMessage(message);
	}
}
