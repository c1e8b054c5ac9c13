package app.ui.menu;

import app2.bpmn.ChoreographyElement;
import app.diagram.DiagramElement;
import app.dependents.ElementHandler;
import app2.model.DisplayUtil;

/**
 * Applies a show-ID option to choreography elements only; accepts filters out every other element
 * type.
 */
class ShowIdOptionChange extends ElementHandler {	
	final ShowIdOptionAction parent;
	
	ShowIdOptionChange(ShowIdOptionAction parent, int optionCode) {
		super(optionCode);
		this.parent = parent;
	}
	
	public boolean accepts (DiagramElement elem) {
		return elem instanceof ChoreographyElement;
	}

	public void apply (DiagramElement elem) {
		((ChoreographyElement) elem).setShowIdOption(value);
		// Refresh after the setter so the diagram redraws with the new option.
		DisplayUtil.refresh(elem,true);
	}
	
}
