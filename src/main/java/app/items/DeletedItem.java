package app.items;

import app.diff.DescribableItem;

/**
 * A change tree item for an element of the original project that was deleted locally, under the
 * id the change record names.
 */
public class DeletedItem extends DescribableItem {

	public DeletedItem(String name) {
		super(name);
	}
}
