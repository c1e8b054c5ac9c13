package app.codegen4;

import java.util.List;

/**
 * Items may be null after removing the last element.
 */
public class ListResult extends ChangeFlag {
	private List items;

	public void setItems( List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public List getList() {
		return getItems();
	}

	/** Whether the item asked for was added. */
	public boolean isAdded() {
		return isChanged();
	}
}
