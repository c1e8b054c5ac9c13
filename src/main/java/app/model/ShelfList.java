package app.model;

import app2.items.ShelfListItem;

/**
 * The shelves of a project, at the top of the shelf tree.
 */
public class ShelfList extends ItemRefList implements ShelfListItem {

	public ShelfList(String name) {
		super(name);
	}
}
