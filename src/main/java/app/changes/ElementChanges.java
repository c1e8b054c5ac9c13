package app.changes;

import app.diff.DescribableItem;

/**
 * The changes of one model element: its property changes and the groups of its element-valued
 * properties, which the comparison of the element's two definitions fills.
 */
public interface ElementChanges extends GroupedChanges {

	/** Adds a changed child element: one this side added, deleted or changed. */
	void addItem(DescribableItem item);

	/** The ids of the element's children in their new order, when the order changed. */
	void setChildOrder(String[] childOrder);
}
