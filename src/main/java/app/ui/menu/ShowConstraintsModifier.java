/*
 * Handler that applies the boolean given at construction as the show-constraints setting of each
 * generalization shape. appliesTo admits only GeneralizationShape, which is what lets apply cast
 * without a check.
 */
package app.ui.menu;

import app.dependents.FlaggedBase;
import app.diagram.DiagramElement;
import app.shape.GeneralizationShape;

class ShowConstraintsModifier extends FlaggedBase {
	final ShowConstraintsAction action;

	ShowConstraintsModifier(ShowConstraintsAction me, boolean flag) {
		super(flag);
		action = me;
	}

	public boolean appliesTo(DiagramElement element) {
		return (element instanceof GeneralizationShape);
	}

	public void apply(DiagramElement element) {
		((GeneralizationShape)element).setShowConstraints(flag);
	}
}
