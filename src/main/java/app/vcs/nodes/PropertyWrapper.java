package app.vcs.nodes;

import app.model.ChangeItem;
import app.model.ItemBinding;
import app.model.Property;

/**
 * Wraps a Property and exposes its change items and revision bindings without copying them.
 */
public class PropertyWrapper extends ChangeListNode<Property> {
	public PropertyWrapper(Property value) {
		super(value);
	}

	public ChangeItem[] getChangeItems() {
		return getValue().getChangeItems();
	}
	
	public ItemBinding[] getRevisions() {
		return getValue().getRevisions();
	}
	
}
