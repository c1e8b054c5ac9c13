package app.dependents;

/**
 * Single-method hook for releasing resources.
 */
public interface Disposer {

	void dispose();

	/** Runs the hook, under the name a task's restorer is called by. */
	default void run() {
		dispose();
	}

}
