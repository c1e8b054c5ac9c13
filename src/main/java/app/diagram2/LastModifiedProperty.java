/*
 * Shows the diagram's last modified time, falling back to the creation time when none is stored;
 * edits are accepted but discarded.
 */
package app.diagram2;

import app.property.PropertyValueHolder;

final class LastModifiedProperty implements PropertyValueHolder {
  private final DiagramPropertySource owner;

	LastModifiedProperty(DiagramPropertySource dplSource) {
		this.owner = dplSource;
	}

	public Object getValue() {
		String time = owner.diagram.getLastModifiedTime();

		if (time == null)
			time = owner.diagram.getCreateTime();
		return time;
	}

	public boolean isModifiable() {
		return true;
	}

	public void setValue(Object object) {
		// nothing
	}
}
