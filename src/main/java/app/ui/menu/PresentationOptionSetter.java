/*
 * Carries a gateway show ID option chosen through ShowIdGatewayAction: appliesTo accepts only
 * ActivityFigure elements, and apply sets value as their option, then refreshes them through
 * ShowIdHelper.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.model.ShowIdHelper;
import app.shapes.ActivityFigure;
import app.dependents.ElementHandler;

class PresentationOptionSetter extends ElementHandler {
	final ShowIdGatewayAction parentAction;
	PresentationOptionSetter(ShowIdGatewayAction parentAction, int value) {
		super(value);
		this.parentAction = parentAction;
	}
	public boolean appliesTo(DiagramElement de) {
		return de instanceof ActivityFigure;
	}
	public void apply(DiagramElement de) {
		((ActivityFigure)de).setShowIdOption(this.value);
		ShowIdHelper.refresh(de, true);
	}
}
