/*
 * Exposes the diagram's align-column-properties flag as a Boolean property, reading and writing it
 * through the section's options with isVisible and setVisible.
 */
package app.diagram2;

import app.property.BooleanValueProperty;

class AlignColumnPropertiesProperty extends BooleanValueProperty {
	private final ColumnOptionsSection owner;

	AlignColumnPropertiesProperty(ColumnOptionsSection columnOptionsSection) {
		super();
		this.owner = columnOptionsSection;
	}

	@Override
	protected boolean readFlag() {
		return owner.options.isVisible();
	}

	@Override
	protected void setFlag(boolean value) {
		owner.options.setVisible(value);
	}
}
