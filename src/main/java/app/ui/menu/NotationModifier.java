/*
 * Handler that sets the notation number given at construction on each generalization shape it
 * applies to. appliesTo limits it to GeneralizationShape, which is what lets apply cast without a
 * check.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shape.GeneralizationShape;

class NotationModifier extends ElementHandler {
	final NotationAction action;

	NotationModifier(NotationAction action, int notation) {
		super(notation);
		this.action = action;
	}

	public boolean appliesTo(DiagramElement element) {
		return (element instanceof GeneralizationShape);
	}

	public void apply(DiagramElement element) {
		((GeneralizationShape)element).setNotation(result);
	}

}
