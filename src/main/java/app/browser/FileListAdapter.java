/*
 * Binds ItemListManager to a FileListPane. View storage is the pane's items array, and the count,
 * empty, open and update callbacks become the pane's setCount, clearItems, setPendingItem and
 * applyPending. The generic TreeController overrides cast to FileEntryView and forward to the
 * typed helpers.
 */
package app.browser;

import app.bug.FileNode;
import app.panes.HistoryPane;

class FileListAdapter extends ItemListManager {
	final FileListPane owner;

	FileListAdapter(FileListPane _owner, HistoryPane _pane) {
		super(_pane);
		this.owner = _owner;
	}

	@Override
	protected void onCountChanged(int count) {
		owner.setCount(count);
	}

	@Override
	protected void openItem(FileNode file) {
		this.owner.setPendingItem(file);
	}


	protected void storeBuckets(FileEntryView[] array) {
		owner.items = array;
	}


	@Override
	protected void onEmpty() {
		this.owner.clearItems();		
	}


	@Override
	protected void onUpdated() {
		this.owner.applyPending();
	}


	protected FileEntryView[] currentBuckets() {
		return this.owner.items;
	}


	protected void disposeItem(FileEntryView item) {
		this.owner.disposeItem(item);
	}


	protected FileEntryView[] allocItems(int len) {
		return new FileEntryView[len];
	}


	protected FileEntryView newItem(FileNode node) {
		return this.owner.createItem(node);
	}


	@Override
	protected void setItems(FileNode[] node) {
		this.owner.setItems(node);
	}

	@Override
	protected TreeController createItem(FileNode f) {
		return newItem(f);
	}

	@Override
	protected void storeItems(TreeController[] x) {
		// The cast holds because createArray allocates FileEntryView arrays.
		storeBuckets((FileEntryView[])x);
	}

	@Override
	protected TreeController[] currentItems() {
		return currentBuckets();
	}

	@Override
	protected TreeController[] createArray(int len) {
		return allocItems(len);
	}

	@Override
	protected void disposeItem(TreeController k) {
		disposeItem((FileEntryView)k);
	}
}
