/*
 * Maps badge callbacks onto a file entry view: a name change relayouts it, inactive and child
 * changes repaint it, and becoming active calls onHide on the view.
 */
package app.browser;

import app.bug.FileNode;

class TreeItemHandler extends ItemBadge {
	final FileEntryView view;

	TreeItemHandler(FileEntryView cdlTree, FileNode file) {
		super(file);
		this.view = cdlTree;
	}

	@Override
	protected void onNameChanged() {
		view.refreshLayout();
	}

	@Override
	protected void onInactive() {
		view.repaint();
	}

	@Override
	protected void onActive() {
		view.onHide();
	}

	@Override
	protected void onChildrenChanged() {
		view.repaint();
	}

}
