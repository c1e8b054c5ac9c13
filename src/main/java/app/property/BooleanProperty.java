/*
 * Boolean property whose editability is narrowed by its source: when the base class allows editing
 * and the source is a DiagramPropertySource, the answer becomes whether that source's diagram is
 * modifiable.
 */
package app.property;

import app.diagram2.DiagramPropertySource;
import app.diagram2.PropertySource;

public class BooleanProperty extends BooleanProperty2 {

	public BooleanProperty(PropertySource model, ParentProperty category, String name, String description, Boolean value) {
		super(model, category, name, description, value);
	}

	@Override
	public boolean canEdit() {
		boolean result = super.canEdit();
		if (result) {
	        PropertySource model = getModel();
	        if (model instanceof DiagramPropertySource) {
	        	return ((DiagramPropertySource) model).getDiagram().isModifiable();
	        }
		}
		// Sources of any other kind, or a false from the base class, pass through unchanged.
		return result;
	}

}
