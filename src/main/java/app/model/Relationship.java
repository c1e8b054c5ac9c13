package app.model;

/**
 * A generalization, realization or flow between two classifiers, as the relationship's own callers
 * name it; its ends are those of every Relationship2.
 */
public interface Relationship extends Relationship2 {

	/**
	 * Reads the relationship's ends again from the model before it is handed out; a model element
	 * reads them from its properties on each call, so it has nothing to read again.
	 */
	default void refresh() {
	}
}
