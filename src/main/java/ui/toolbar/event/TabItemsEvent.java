/*
 * Wraps an array of items for TabItemsListener with list-style access. size, getItem and the
 * ItemIterator all read the array directly.
 */
package ui.toolbar.event;

import app.gallery.ColumnItem;
import java.util.EventObject;
import java.util.Iterator;

public class TabItemsEvent extends EventObject {
	ColumnItem[] items;
	
	public TabItemsEvent(Object source, ColumnItem[] items) {
		super(source);
		this.items = items;
	}
	
	public ColumnItem[] getItems() {
		return items;
	}
	
	public Iterator iterator() {
		return new ItemIterator(this);
	}
	public int size() {
		return items.length;
	}
	public ColumnItem getItem(int index) {
		return items[index];
	}
}
