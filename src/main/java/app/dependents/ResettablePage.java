package app.dependents;

/**
 * A specification page that can drop what the user changed on it and show the element's stored
 * values again.
 */
public interface ResettablePage {

	void reset();
}
