/*
 * Maps badge callbacks onto a folder item panel: a name change relayouts it, inactive and child
 * changes repaint it, and becoming active calls requestSelect.
 */
package app.browser;

import app.bug.FileNode;

class PanelItemHandler extends ItemBadge {
	final FolderItemPanel owner;

	PanelItemHandler(FolderItemPanel owner, FileNode file) {
		super(file);
		this.owner = owner;
	}

	@Override
	protected void onNameChanged() {
		owner.refreshLayout();
	}

	@Override
	protected void onInactive() {
		owner.repaint();
	}

	@Override
	protected void onActive() {
		owner.requestSelect();
	}

	@Override
	protected void onChildrenChanged() {
		owner.repaint();
	}

}
