package app.changes;

import app.model.RuleB;

/**
 * An element of a diagram that was moved to another owner: its id and the id of its new owner.
 */
public class ShapeItem extends RuleB {

	private final String newValue;
	private String oldValue;

	public ShapeItem(String id, String newValue) {
		super(id);
		this.newValue = newValue;
	}

	/** The id of the element's new owner. */
	public String getNewValue() {
		return newValue;
	}

	/** The id of the element's owner before the move, when known. */
	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
}
