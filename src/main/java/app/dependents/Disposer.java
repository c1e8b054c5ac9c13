package app.dependents;

/**
 * Single-method hook for releasing resources.
 */
public interface Disposer {

	void dispose();

}
