/*
 * Element handler that sets its int value as the show-ID option on ChoreographyDiagramObject
 * instances and then refreshes the element through ShowIdHelper.
 */
package app.ui.menu;

import app.diagram.shape.ChoreographyDiagramObject;
import app.diagram.DiagramElement;
import app.dependents.ElementHandler;
import app.model.ShowIdHelper;

class ShowIdOptionChange extends ElementHandler {	
	final ShowIdOptionAction parent;
	
	ShowIdOptionChange(ShowIdOptionAction parent, int optionCode) {
		super(optionCode);
		this.parent = parent;
	}
	
	public boolean accepts (DiagramElement elem) {
		return elem instanceof ChoreographyDiagramObject;
	}

	public void apply (DiagramElement elem) {
		((ChoreographyDiagramObject) elem).setShowIdOption(value);
		// Refreshing right after the setter makes the element show the new option.
		ShowIdHelper.refresh(elem,true);
	}
	
}
