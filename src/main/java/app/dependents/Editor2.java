package app.dependents;

/**
 * An editor of one property of a model element that a specification page holds: the page loads it
 * from the element and asks it whether the user changed it.
 */
public interface Editor2 {

	void refresh();

	boolean isModified();
}
