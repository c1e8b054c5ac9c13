/*
 * Tree node for one item: its label is the item's name, and its icon puts the item's status over
 * the icon FileSyncManager gives for the item.
 */
package app.filetree2;

import javax.swing.Icon;

class FileNode3 extends BaseTreeNode {

	private Icon icon;

	final RevertDialog owner;

	public FileNode3(RevertDialog owner, ChangeNode node) {
		super(owner, node);
		this.owner = owner;
	}
	
	@Override
	public String toString() {
		return node.getItem().getName16();
	}
	
	@Override
	public Icon getIcon() {
		// Built on the first request and kept, so later status changes of the item do not change
		// the overlay.
		if (icon == null) {
			VersionedItem item = node.getItem();
			Icon base = FileSyncManager.iconFor(item);
			this.icon = new StatusIcon(owner, item, base);
		}
		return icon;
	}
}
