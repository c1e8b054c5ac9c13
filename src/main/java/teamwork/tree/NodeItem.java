package teamwork.tree;

import javax.swing.Icon;

import app.tree.TreeItem;

/**
 * A row of the teamwork change tree: the icon, the overlay drawn over it, the label, and the change
 * item it shows; the tree sets a new label when the item's state changes.
 */
public class NodeItem extends TreeItem {

	public NodeItem(Icon icon, Icon overlay, String label, Object item) {
		super(label, icon, item);
		setOverlay(overlay);
	}
}
