/*
 * Exposes the show-extra-column-properties flag as a Boolean property, reading and writing it
 * through the section's options with isReadOnly and setReadOnly.
 */
package app.diagram2;

import app.property.BooleanValueProperty;

class ShowExtraColumnPropertiesProperty extends BooleanValueProperty {
	private final ColumnOptionsSection owner;

	ShowExtraColumnPropertiesProperty(ColumnOptionsSection columnOptionsSection) {
		super();
		this.owner = columnOptionsSection;
	}

	@Override
	protected boolean readFlag() {
		return owner.options.isReadOnly();
	}

	@Override
	protected void setFlag(boolean value) {
		owner.options.setReadOnly(value);
	}
}
