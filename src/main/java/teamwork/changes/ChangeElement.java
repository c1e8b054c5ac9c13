package teamwork.changes;

import app.diff.DescribableItem;

/**
 * The common part of the change tree's local change items that sit in a diagram or container: the
 * item's id, name and model type, and the id of its owner (the diagram of a shape or connector).
 */
public abstract class ChangeElement extends DescribableItem {

	private final String ownerId;

	protected ChangeElement(String id, String name, String type, String ownerId) {
		super(id);
		setName(name);
		setType(type);
		this.ownerId = ownerId;
	}

	public String getOwnerId() {
		return ownerId;
	}
}
