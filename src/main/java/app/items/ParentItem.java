package app.items;

import app.diff.DescribableItem;

/**
 * A change item that holds the items of its children, which are copied, checked and cleaned
 * with it.
 */
public interface ParentItem {

	DescribableItem[] getChildren();
}
