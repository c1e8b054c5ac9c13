/*
 * Picks the plan item on-part connectors among diagram elements and sets the chosen standard-event
 * option on each, for ShowPlanItemStandardEventAction.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.cmmn.CmmnPlanItemOnPartConnector;
import app.diagram.DiagramElement;

class PlanItemStandardEventOptionFilter extends ElementHandler {

	final ShowPlanItemStandardEventAction owner;
	
	PlanItemStandardEventOptionFilter(ShowPlanItemStandardEventAction owner, int option) {
		super(option);
		this.owner = owner;
	}

	@Override
	public boolean accepts(DiagramElement element) {
		return element instanceof CmmnPlanItemOnPartConnector;
	}

	/**
	 * The cast is unchecked, so this relies on being called only for elements that accepts
	 * returned true for.
	 */
	@Override
	public void applyOption(DiagramElement element) {
		((CmmnPlanItemOnPartConnector) element).setOption(option);
	}
}
