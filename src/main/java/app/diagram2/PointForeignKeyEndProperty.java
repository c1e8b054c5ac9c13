/*
 * Exposes the point-foreign-key-end flag as a Boolean property, reading and writing it through the
 * section's options with isSelected and setSelected.
 */
package app.diagram2;

import app.property.BooleanValueProperty;

class PointForeignKeyEndProperty extends BooleanValueProperty {
	private final ColumnOptionsSection owner;

	PointForeignKeyEndProperty(ColumnOptionsSection columnOptionsSection) {
		super();
		this.owner = columnOptionsSection;
	}

	@Override
	protected boolean readFlag() {
		return owner.options.isSelected();
	}

	@Override
	protected void setFlag(boolean value) {
		owner.options.setSelected(value);
	}
}
