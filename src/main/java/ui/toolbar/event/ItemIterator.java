/*
 * Walks a TabItemsEvent's item array in order, reading the event's field on every call. next
 * throws NoSuchElementException past the end, and remove does nothing.
 */
package ui.toolbar.event;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ItemIterator implements Iterator {
	int index;
	final TabItemsEvent source;
	
	ItemIterator(TabItemsEvent source) {
		this.source = source;
		index = 0;
	}
	
	public boolean hasNext() {
		return index < source.items.length;
	}
	
	public Object next() {
		if(index < source.items.length)
			return source.items[index++];
		else
			throw new NoSuchElementException();
	}
	public void remove() { }
	
}
