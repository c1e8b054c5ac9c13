package app.model;

/**
 * A generalization or realization between two classifiers, as the relationship's own callers name
 * it: its from end is the general one (the supertype, or the interface realized), its parent and
 * target, and its to end the specific one, its child.
 */
public interface Relationship extends Relationship2 {

	/** The general classifier, as the readers of a class's generalizations and realizations name it. */
	@Override
	default Classifier getTarget() {
		return getFromModelElement();
	}

	@Override
	default Classifier getTargetElement() {
		return getFromModelElement();
	}

	default void setParent(Classifier general) {
		setFromModelElement(general);
	}

	default void setChild(PackageElement specific) {
		setToModelElement(specific);
	}

	/**
	 * Reads the relationship's ends again from the model before it is handed out; a model element
	 * reads them from its properties on each call, so it has nothing to read again.
	 */
	default void refresh() {
	}
}
