/*
 * Exposes the show-column-types flag as a Boolean property, reading and writing it through the
 * section's options with isEnabled and setEnabled.
 */
package app.diagram2;

import app.property.BooleanValueProperty;

class ShowColumnTypesProperty extends BooleanValueProperty {
	private final ColumnOptionsSection owner;

	ShowColumnTypesProperty(ColumnOptionsSection columnOptionsSection) {
		super();
		this.owner = columnOptionsSection;
	}

	@Override
	protected boolean readFlag() {
		return owner.options.isEnabled();
	}

	@Override
	protected void setFlag(boolean value) {
		owner.options.setEnabled(value);
	}
}
