/*
 * Picks the case file item on-part connectors among diagram elements and sets the chosen
 * standard-event option on each, for ShowStandardEventAction.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.cmmn.CmmnCaseFileItemOnPartConnector;
import app.diagram.DiagramElement;

class StandardEventOptionFilter extends ElementHandler {

	final ShowStandardEventAction owner;
	
	StandardEventOptionFilter(ShowStandardEventAction owner, int option) {
		super(option);
		this.owner = owner;
	}

	@Override
	public boolean accepts(DiagramElement element) {
		return element instanceof CmmnCaseFileItemOnPartConnector;
	}

	/**
	 * The cast is unchecked, so this relies on being called only for elements that accepts
	 * returned true for.
	 */
	@Override
	public void applyOption(DiagramElement element) {
		((CmmnCaseFileItemOnPartConnector) element).setOption(option);
	}
}
