/*
 * Ordered, list-backed store of library items, held as raw objects and cast back to ShapeItem on
 * read; duplicates are allowed and removeItem drops only the first match.
 */
package app.valtedex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** List of shape items to be displayed in the library */
class ShapeCollection {

	private List items = new ArrayList();

	public ShapeCollection() {
	}
	
	public void addItem (ShapeItem item) {
		this.items.add(item);
	}
	
	public boolean removeItem (ShapeItem item) {
		return this.items.remove(item);
	}
	
	public ShapeItem getItem(int index) {
		return (ShapeItem)this.items.get(index);
	}
	
	/**
	 * Throws on an empty collection, since the index size minus one is then -1.
	 */
	public ShapeItem getLast() {
		return (ShapeItem)this.items.get(this.items.size() - 1);
	}
	
	public int indexOf(ShapeItem item) {
		return this.items.indexOf(item);
	}
	
	public int size() {
		return this.items.size();
	}
	
	public Iterator iterator() {
		return this.items.iterator();
	}
	
	public void clear() {
		this.items.clear();
	}
}
