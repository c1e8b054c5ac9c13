package app.dependents;

/**
 * A part of a specification page that passes an update of the page on to the parts it holds, so
 * that a group refreshes the editors nested in it.
 */
public interface UpdatePropagator {

	void propagateUpdate();
}
