package app.browser;

import app.panes.HistoryPane;

/**
 * ItemListManager under the names the folder section keeps: select for setSelection, setExpanded
 * for setPendingRefresh, and its item array under getItems, setItems, createItemArray and
 * removeItem.
 */
abstract class ItemPanelList<E extends TreeController> extends ItemListManager<E> {

	ItemPanelList(HistoryPane host) {
		super(host);
	}

	public void select(Object files) {
		setSelection(files);
	}

	public void setExpanded(boolean expanded) {
		setPendingRefresh(expanded);
	}

	protected abstract E[] getItems();

	protected abstract void setItems(E[] items);

	protected abstract E[] createItemArray(int count);

	protected abstract void removeItem(E item);

	protected E[] currentItems() {
		return getItems();
	}

	protected void storeItems(E[] items) {
		setItems(items);
	}

	protected E[] createArray(int count) {
		return createItemArray(count);
	}

	protected void disposeItem(E item) {
		removeItem(item);
	}
}
