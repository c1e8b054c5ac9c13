/*
 * Carries a pool show ID option chosen through ShowIdPoolAction: appliesTo accepts only PoolFigure
 * elements, and apply sets value as their option, then refreshes them through ShowIdHelper.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.model.ShowIdHelper;
import app.shapes.PoolFigure;
import app.dependents.ElementHandler;

class PoolPresentationSetter extends ElementHandler {
	final ShowIdPoolAction parentAction;
	PoolPresentationSetter(ShowIdPoolAction parentAction, int value) {
		super(value);
		this.parentAction = parentAction;
	}
	public boolean appliesTo(DiagramElement de) {
		return de instanceof PoolFigure;
	}
	public void apply(DiagramElement de) {
		((PoolFigure)de).setShowIdOption(this.value);
		ShowIdHelper.refresh(de, true);
	}
}
