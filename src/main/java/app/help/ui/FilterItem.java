package app.help.ui;

import app.help.HelpNode;

/**
 * Class for filter items
 */

class FilterItem {

	/** The owner */
	final FilterTree owner;

	/** The children */
	private final FilterItem[] children;

	/** The underlying item */
	private final HelpNode item;

	/** Indicates whether the item should be shown */
	private boolean expanded;


	/**
	 * Constructor
	 */

	public FilterItem(FilterTree owner, HelpNode item, FilterItem[] children) {
		this.owner = owner;
		// Items start shown, so before any filter is set the whole tree is visible.
		this.expanded = true;
		this.item = item;
		// The array is stored as given and may be null for leaves.
		this.children = children;
	}


	/**
	 * @return Returns the children.
	 */

	public FilterItem[] getChildren() {
		return this.children;
	}


	/**
	 * Indicates whether the item has children
	 */

	public boolean isEnabled() {
		// Reflects the help node itself, so a branch whose children are all filtered out still
		// counts as enabled.
		return this.item.hasChildren();
	}


	/**
	 * Returns the string representation
	 */

	public String toString() {
		return this.item.getName();
	}

	/**
	 * @return Returns whether the item is shown.
	 */

	public boolean isExpanded() {
		// Here expanded means kept by the filter, not expanded in the tree view.
		return this.expanded;
	}


	/**
	 * @param expanded The expanded to set.
	 */

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}


	/**
	 * @return Returns the item.
	 */

	public HelpNode getItem() {
		return this.item;
	}


	/**
	 * Tests whether the object contains the child
	 */

	public boolean containsChild(FilterItem child) {
		FilterItem[] myChildren = this.children;
		// Assumes a non-null children array; the caller only passes items from a parent that has
		// children.
		int size = myChildren.length;
		for (int i = 0; i < size; ++i) {
			if (myChildren[i] == child) {
				return true;
			}
		}
		return false;
	}

}
