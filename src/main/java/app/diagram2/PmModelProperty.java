/*
 * Links a diagram to a project model element through a named reference. getValue returns a lookup
 * for that name, and setValue stores the element's id, or clears it when given null.
 */
package app.diagram2;

import app.diagram.Diagram2;
import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.property.PropertyValueHolder;
import model.property.ProjectContainerLookup;

final class PmModelProperty implements PropertyValueHolder {
   private final DiagramPropertySource owner;
	private final String propertyName;
	private final Diagram2 model;
	
	public PmModelProperty(DiagramPropertySource diagramPropertySource, Diagram2 model, String name) {
		this.owner = diagramPropertySource; 
		this.model = model;
		propertyName = name;
	}

	public Object getValue() {
		return new ProjectContainerLookup(model, propertyName);
	}

	public boolean isModifiable() {
		return true;
	}

	public void setValue(Object value) {
		// Values of any other type are ignored without recording a change.
		if (value == null || value instanceof ModelElement3) {
			String id = null;

			if (value != null)
				id = ((ModelElement3)value).getId();
			CommandHistory.getInstance().recordChange(model, propertyName, String.class);
			model.setModelReference(propertyName, id);	
		}
	}
}
