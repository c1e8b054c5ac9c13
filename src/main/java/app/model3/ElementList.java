/*
 * Keeps an ordered, duplicate-free list of model elements in a Vector and hands out a cached array
 * copy of it. Each method that changes the list drops the cache, so getItems rebuilds the array
 * only after a change.
 */
package app.model3;

import java.util.Vector;

public class ElementList {

	private Vector items = new Vector();
	private ModelElement2[] cache;

	public ElementList() {
		super();
	}
	

	public boolean addItem(ModelElement2 element) {
		if (element != null && !items.contains(element)) {
			items.add(element);
			cache = null;
			return true;
		}
		return false;
	}
	
	public boolean insertItem(int index, ModelElement2 element) {
		if (element != null && !items.contains(element)) {
			// A negative index appends instead of inserting.
			if (index >= 0) {
				items.add(index, element);
			} else {
				items.add(element);
			}
			cache = null;
			return true;
		}
		return false;
	}

	public boolean removeItem(ModelElement2 element) {
		if (element != null && items.contains(element)) {
			items.remove(element);
			cache = null;
			return true;
		}
		return false;
	}

	public boolean moveItem(ModelElement2 element, int index) {
		if (element != null && items.contains(element)) {
			// The index counts positions after the removal: moving A to 2 in [A, B, C] gives [B,
			// C, A].
			items.remove(element);
			items.add(index, element);
			cache = null;
			return true;
		}
		return false;
	}	
	
	public ModelElement2[] getItems() {
		if (cache == null) {
			cache = new ModelElement2[items.size()];
			// Callers share this array until the next change, so writing into it alters what later
			// callers get.
			items.toArray(cache);
		}
		return cache;
	}


	public void clearItems() {
		items.clear();
		cache = null;
	}
	
	public boolean hasItems() {
		return (countItems() > 0);
	}
	
	public int countItems() {
		int count = 0;
		if (items != null) {
			count = items.size();
		}
		return count;
	}

	public boolean containsItem(ModelElement2 element) {
		boolean contains = false;
		if (items != null) {
			contains = items.contains(element);
		}
		return contains;
	}
	
	public int indexOfItem(ModelElement2 item) {
		return items.indexOf(item);
	}	
}
