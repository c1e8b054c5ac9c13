/*
 * Carries a trigger show ID option chosen through ShowIdTriggerAction: appliesTo accepts only
 * SubProcessShape elements, and apply sets value as their option, then refreshes them through
 * ShowIdHelper.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.model.ShowIdHelper;
import app.shapes.SubProcessShape;
import app.dependents.ElementHandler;

class TriggerPresentationSetter extends ElementHandler {
	final ShowIdTriggerAction parentAction;
	TriggerPresentationSetter(ShowIdTriggerAction parentAction, int value) {
		super(value);
		this.parentAction = parentAction;
	}
	public boolean appliesTo(DiagramElement de) {
		return de instanceof SubProcessShape;
	}
	public void apply(DiagramElement de) {
		((SubProcessShape)de).setShowIdOption(this.value);
		ShowIdHelper.refresh(de, true);
	}
}
