package app.items;

import app.diff.DescribableItem;

/**
 * The description text of a model element in the change tree, listed under the element; the model
 * migration leaves it out of a migrated item.
 */
public class DescriptionItem extends DescribableItem {

	public DescriptionItem(String id) {
		super(id);
	}
}
