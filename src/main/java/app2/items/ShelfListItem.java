package app2.items;

/**
 * The list of shelves shown at the top of the shelf tree: its children are the shelves.
 */
public interface ShelfListItem {

	Object[] getChildren();

	String getDisplayName();

	String getDescription();

	String getTooltip();
}
