/*
 * Exposes the show-unique-constraint-name flag as a Boolean property, reading and writing it
 * through the section's options with isLocked and setLocked.
 */
package app.diagram2;

import app.property.BooleanValueProperty;

class ShowColumnUniqueConstraintNameProperty extends BooleanValueProperty {
	private final ColumnOptionsSection owner;

	ShowColumnUniqueConstraintNameProperty(ColumnOptionsSection columnOptionsSection) {
		super();
		this.owner = columnOptionsSection;
	}

	@Override
	protected boolean readFlag() {
		return owner.options.isLocked();
	}

	@Override
	protected void setFlag(boolean value) {
		owner.options.setLocked(value);
	}

}
