/*
 * Toolbar item collection that accepts each item at most once and rejects null, returning false
 * from add or remove when nothing changes.
 */
package app.toolbar4;

import java.util.Iterator;
import java.util.Vector;

public class ToolbarItemList {

	private Vector items = new Vector();

	public boolean add(ToolbarItem item) {
		// contains uses equals, so an item equal to one already held is rejected.
		if (item != null && !items.contains(item)) {
			return items.add(item);
		} else {
			return false;
		}
	}

	public boolean remove(ToolbarItem item) {
		if (item != null) {
			return items.remove(item);
		} else {
			return false;
		}
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public ToolbarItem[] toArray() {
		// The array is sized to the list, so toArray fills it in place and returns no new one.
		ToolbarItem[] elements = new ToolbarItem[items.size()];
		items.toArray(elements);
		return elements;
	}
}
