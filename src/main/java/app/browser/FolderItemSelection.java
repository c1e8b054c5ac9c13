/*
 * Connects the generic item-panel list to FolderListPanel: count changes update the title, an
 * empty list clears the panels, and the panel array is kept in the panel's items field. Opening an
 * item only records it as the pending file, which onUpdated flushes into a deferred selection.
 */
package app.browser;

import app.panes.HistoryPane;
import app.bug.FileNode;

class FolderItemSelection extends ItemPanelList<FolderItemPanel> {
	final FolderListPanel owner;

	FolderItemSelection(FolderListPanel folderListPanel, HistoryPane historyPane) {
		super(historyPane);
		this.owner = folderListPanel;
	}

	@Override
	protected void onCountChanged(int selectionCount) {
		owner.updateTitle(selectionCount);
	}

	@Override
	protected void onUpdated() {
		owner.flushPendingFile();
	}

	@Override
	protected void onEmpty() {
		owner.removeItems();
	}

	@Override
	protected void setItems(FileNode[] items) {
		owner.addItems(items);
	}

	@Override
	protected FolderItemPanel createItem(FileNode file) {
		return owner.createItem(file);
	}

	protected FolderItemPanel[] getItems() {
		return owner.items;
	}

	protected void setItems(FolderItemPanel[] childComponents) {
		owner.items = childComponents;
	}

	protected FolderItemPanel[] createItemArray(int count) {
		return new FolderItemPanel[count];
	}

	protected void removeItem(FolderItemPanel item) {
		owner.disposeItem(item);
	}

	@Override
	protected void openItem(FileNode file) {
		owner.pendingFile = file;
	}
}
