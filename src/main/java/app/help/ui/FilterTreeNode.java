package app.help.ui;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This is the node of the lazy node in the help file browser
 */

class FilterTreeNode extends LazyTreeNode {

	/** The owner */
	final FilterTree owner;

	/** The filter item */
	private final FilterItem item;


	/**
	 * Constructor
	 */

	public FilterTreeNode(FilterTree owner, FilterItem item) {
		super();
		this.owner = owner;
		this.item = item;
		this.setUserObject(item);
	}


	/**
	 * Creates a child node
	 */

	@Override
	protected DefaultMutableTreeNode createChildNode(Object child) {
		FilterItem citem;
		// Filtered-out items return null, which stands for no node for that child.
		if (child instanceof FilterItem && (citem = (FilterItem)child).isExpanded()) {
			return new FilterTreeNode(this.owner, citem);
		} else {
			// no child, not expanded
			return null;
		}
	}


	/**
	 * Fetches child objects
	 */

	@Override
	protected Object[] fetchChildObjects() {
			// Returns all children, filtered or not; createChildNode drops the hidden ones.
			return this.item.getChildren();
	}


	/**
	 * Helper to determine which icon to show next to node
	 */

	public Icon getIcon(boolean expanded) {
		// Folder icons depend on the help node having children, not on how many are visible after
		// filtering.
		if (this.item.isEnabled()) { // implies has children
			return
				expanded
				?	FilterTree.openIcon
				:	FilterTree.closedIcon
				;
		} else {
			return FilterTree.emptyIcon;
		}
	}


	/**
	 * @return Returns the item.
	 */

	public FilterItem getItem() {
		return this.item;
	}

}
