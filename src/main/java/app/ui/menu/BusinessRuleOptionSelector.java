/*
 * Element handler that writes a chosen business rule option onto rule diagram objects.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.diagram.shape.RuleDiagramObject;
import app.dependents.ElementHandler;

class BusinessRuleOptionSelector extends ElementHandler {
	
	final BusinessRuleOptionAction parent;

	BusinessRuleOptionSelector(BusinessRuleOptionAction parent, int option) {
		super(option);
		this.parent = parent;
	}

	@Override
	public boolean isApplicable(DiagramElement element) {
		// Limits the handler to RuleDiagramObject, the only type that the cast in applyOption
		// accepts.
		return (element instanceof RuleDiagramObject);
	}

	@Override
	public void applyOption(DiagramElement element) {
		((RuleDiagramObject) element).setOption(option);
	}
}
