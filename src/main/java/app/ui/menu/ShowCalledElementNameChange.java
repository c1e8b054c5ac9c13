/*
 * Element handler that applies its int value as the called-name option, and only to
 * ChoreographyDiagramObject instances.
 */
package app.ui.menu;

import app.diagram.shape.ChoreographyDiagramObject;
import app.diagram.DiagramElement;
import app.dependents.ElementHandler;

class ShowCalledElementNameChange extends ElementHandler {
	final ChoreographyMenu owner;
	
	ShowCalledElementNameChange(ChoreographyMenu parent, int i) {
		super(i);
		owner = parent;
	}
	
	/**
	 * Limits apply to choreography objects, so the cast in apply holds for any element accepted
	 * here.
	 */
	public boolean accepts(DiagramElement diagramelement) {
		return diagramelement instanceof ChoreographyDiagramObject;
	}

	public void apply (DiagramElement elem) {
		((ChoreographyDiagramObject) elem).setCalledNameOption(value);
	}
}
