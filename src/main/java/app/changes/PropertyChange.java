package app.changes;

import app.diff.ChangeState;

/**
 * A changed property of a diagram or element that a comparison records: its kind, the property's
 * name, and its value on each side.
 */
public class PropertyChange extends ChangeState {

	public PropertyChange(ChangeKind kind, String name, Object oldValue, Object newValue) {
		super(kind, name, oldValue, newValue);
	}

	/** The same change, recorded as a property change. */
	public PropertyChange(ChangeState change) {
		super(change.getType(), change.getName(), change.getOldValue(), change.getNewValue());
		setValue(change.getValue());
	}
}
