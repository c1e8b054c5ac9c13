/*
 * An array of element handlers that grows at the front, copying into a new array on every change.
 * items stays null until the first prepend; in that state size is 0 and getItems returns null.
 */
package v.nodes;

import app.model.handlers.ElementHandler;

public class NodeList2 implements Cloneable {

	ElementHandler[] items = null;
	
	public ElementHandler getItem(final int index) {
		return items[index];
	}
	
	/**
	 * A null item is stored only when the list is empty; otherwise it is ignored.
	 */
	public void prepend(final ElementHandler item) {
		if(items == null) {
			final ElementHandler[] items2 = new ElementHandler[1];
			items2[0] = item;
			this.items = items2;
		} else if(item != null) {
			final ElementHandler[] items2 = new ElementHandler[items.length + 1];
			System.arraycopy(items, 0, items2, 1, items.length);
			items2[0] = item;
			this.items = items2;
		}
	}
	
	public void remove(final ElementHandler node) {
		// Matches by identity, searching from the end, so only the last occurrence is removed.
		if(items != null && node != null) for(int i = items.length - 1; i >= 0; i--) {
			if(node == items[i]) {
				final ElementHandler[] items2 = new ElementHandler[items.length - 1];
				System.arraycopy(items, 0, items2, 0, i);
				System.arraycopy(items, i + 1, items2, i, items.length - i - 1);
				this.items = items2;
				return;
			}
		}
	}
	
	public int size() { return (items == null) ? 0 : items.length; }
	
	public void prependAll(final ElementHandler[] items) { 
		// Walking backwards keeps the given order: prependAll of a, b onto c gives a, b, c.
		for(int i = (items.length - 1); i >= 0; i--)
			prepend(items[i]);
	}

	public ElementHandler[] getItems() { return items; } 
	
}
