/*
 * Handler that sets the orientation number given at construction on each generalization shape it
 * applies to. appliesTo limits it to GeneralizationShape, which is what lets apply cast without a
 * check.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shape.GeneralizationShape;

class OrientationModifier extends ElementHandler {
	final OrientationAction action;

	OrientationModifier(OrientationAction action, int result) {
		super(result);
		this.action = action;
	}

	public boolean appliesTo(DiagramElement element) {
		return (element instanceof GeneralizationShape);
	}

	public void apply(DiagramElement element) {
		((GeneralizationShape)element).setOrientation(result);
	}

}
