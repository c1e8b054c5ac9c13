package app2.items;

/**
 * A branch of the shelf tree: its children are the shelved change lists of one branch.
 */
public interface ShelfBranchItem {

	Object[] getChildren();

	String getDisplayName();

	String getDescription();

	String getTooltip();
}
