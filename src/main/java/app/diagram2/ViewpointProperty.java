/*
 * Edits the diagram's viewpoint. getValue returns a name provider for the diagram, and setValue
 * records the change and then stores the chosen model element's address, or null to clear it.
 */
package app.diagram2;

import app.diagram.Diagram2;
import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.property.PropertyValueHolder;
import model.property.ElementNameProvider;

final class ViewpointProperty implements PropertyValueHolder {
   private final DiagramPropertySource owner;
	private final Diagram2 model;
	
	public ViewpointProperty(DiagramPropertySource diagramPropertySource, Diagram2 model) {
		this.owner = diagramPropertySource; 
		this.model = model;
	}

	public Object getValue() {
		return new ElementNameProvider(model);
	}

	public boolean isModifiable() {
		return true;
	}

	public void setValue(Object value) {
		// Values that are neither null nor a ModelElement3 are dropped without touching the
		// command history.
		if (value == null || value instanceof ModelElement3) {
			String address = null;

			if (value != null)
				address = ((ModelElement3)value).getAddress();
			CommandHistory.getInstance().recordChange(model, "viewpointAddress", String.class);
			model.setViewpointAddress(address);	
		}
	}
}
