package app.ui.menu;

import app2.bpmn.ChoreographyElement;
import app.diagram.DiagramElement;
import app.dependents.ElementHandler;

/**
 * Sets the called-element-name option on choreography elements; accepts rejects every other type.
 */
class ShowCalledElementNameChange extends ElementHandler {
	final ChoreographyMenu owner;
	
	ShowCalledElementNameChange(ChoreographyMenu parent, int i) {
		super(i);
		owner = parent;
	}
	
	public boolean accepts(DiagramElement diagramelement) {
		return diagramelement instanceof ChoreographyElement;
	}

	public void apply (DiagramElement elem) {
		((ChoreographyElement) elem).setCalledNameOption(value);
	}
}
