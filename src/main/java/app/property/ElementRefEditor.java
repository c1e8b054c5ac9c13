/*
 * A variant of the element name row that lists only the element's built properties, without the
 * extra Name child.
 */
package app.property;

import app.diagram2.ElementPropertyNode;
import app.diagram2.PropertySource;
import app.model.ModelElement3;
import model.property.ModelElementProxy;

public class ElementRefEditor extends ElementNameEditor {

	public ElementRefEditor(PropertySource parent, ParentProperty propertyNode, String name, String description, ModelElementProxy mep) {
		super(parent, propertyNode, name, description, mep);
	}

	/**
	 * This also runs inside the superclass constructor, because that constructor calls bindElement
	 * and the call dispatches to this override.
	 */
	@Override
	protected void bindElement(ModelElementProxy mep) {
		if(mep != null) {
			ModelElement3 me = mep.getModelElement();
			if(me != null) {
				ElementPropertyNode.buildProperties(me, this, getChildModels());
			}
		}
	}

}
