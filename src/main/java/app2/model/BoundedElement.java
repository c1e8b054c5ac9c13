package app2.model;

import app.model.ModelElement3;

/**
 * A model element in a transition's collection that names the event the transition fires on;
 * getBounds gives that event, null while none is set.
 */
public interface BoundedElement extends ModelElement3 {
	/** A call trigger's event is its operation (its property "operation"). */
	default Bounds getBounds() {
		return (Bounds) getModelPropertyAsMetaModelElement("operation");
	}
}
