/*
 * Wraps a Property, exposing its change items and its revision bindings from the property itself.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import app.model.ItemBinding;
import app.model.Property;

public class PropertyWrapper extends ChangeListNode<Property> {
	public PropertyWrapper(Property value) {
		super(value);
	}

	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}
	
	public ItemBinding[] getRevisions() {
		return getValue().getRevisions();
	}
	
}
