/*
 * Supplies the diagram's creation time to the property panel, reading it from the owner's diagram
 * on each getValue call; setValue ignores whatever it receives.
 */
package app.diagram2;

import app.property.PropertyValueHolder;

final class CreateTimeProperty implements PropertyValueHolder {
   private final DiagramPropertySource owner;

	CreateTimeProperty(DiagramPropertySource dplSource) {
		this.owner = dplSource;
	}

	public Object getValue() {
		return owner.diagram.getCreateTime();
	}

	public boolean isModifiable() {
		return true;
	}

	public void setValue(Object object) {
		// nothing
	}
}
