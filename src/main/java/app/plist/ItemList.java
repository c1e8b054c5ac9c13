/*
 * Keeps plist items in insertion order; toArray answers a fresh array, so sorting it leaves the
 * list unchanged.
 */
package app.plist;

import java.util.ArrayList;
import java.util.Collection;

public class ItemList {
	private final Collection	items = new ArrayList();
	
	public ItemList() {
	}
	public void add(Item value) {
		items.add(value);
	}
	public int size() {
		return items.size();
	}
	public Item[] toArray() {
	Item[] result = new Item[items.size()];
	
		items.toArray(result);
		
		return result;
	}
}
