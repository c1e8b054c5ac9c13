package app.mapping.listener;

import java.util.Iterator;
import java.util.Vector;

/**
 * The Vector is created lazily on the first accepted add; until then every query treats the list
 * as empty.
 */
public class VectorPageList implements PageList {

	private Vector items;

	/**
	 * add page
	 * 
	 * @param page page
	 */
	public boolean add(Page page) {
		//add item
		boolean result = false;

		//startCondition
		boolean canStart = false;
		//not null
		if (null != page) {
			//not yet created
			if (null == this.items) {
				//Vector
				this.items = new Vector();
				//start true
				canStart = true;
			} else {
				//not yet contained
				if (!this.items.contains(page)) {
					//start true
					canStart = true;
				}
			}
		}
		//condition
		if (canStart) {
			//addItem
			this.items.add(page);
			//success true
			result = true;
		}
		// Returns false for a null page or one already held, so callers can tell whether the list
		// changed.
		return result;
	}

	/**
	 *  remove page
	 * 
	 * @param page page
	 */
	public void remove(Page page) {
		// remove item
		if (!this.isEmpty()) {
			// remove
			this.items.remove(page);
		}
	}

	/**
	 *  remove page at
	 * 
	 * @param index int
	 */
	public void removeAt(int index) {
		// page
		Page page = this.get(index);
		// remove
		this.remove(page);
	}

	/**
	 *  size
	 * 
	 * @return size
	 */
	public int size() {
		// result size
		int size = 0;
		// is empty
		if (!this.isEmpty()) {
			// Guarded because items may still be null before the first add.
			size = this.items.size();
		}
		return size;
	}

	/**
	 *  get page at index
	 * 
	 * @param index int
	 * @return page
	 */
	public Page get(int index) {
		// result
		Page page = null;
		// is empty
		if (!this.isEmpty()) {
			// An index out of range on a non-empty list still throws from Vector; only an empty
			// list yields null.
			page = (Page) this.items.get(index);
		}
		return page;
	}

	/**
	 *  index of
	 * 
	 * @param page page
	 * @return if can find then index else -1
	 */
	public int indexOf(Page page) {
		// result index
		int index = -1;
		// is empty
		if (!this.isEmpty()) {
			// find index
			index = this.items.indexOf(page);
		}
		// Vector.indexOf already returns -1 when absent; the guard covers the not-yet-created
		// Vector.
		return index;
	}

	/**
	 *  iterator
	 * 
	 * @return iterator
	 */
	public Iterator iterator() {
		// result
		Iterator iterator = null;
		// is empty
		if (!this.isEmpty()) {
			iterator = this.items.iterator();
		}
		// Returns null, not an empty iterator, when nothing was added, so callers must check
		// before iterating.
		return iterator;
	}

	/**
	 *  is empty
	 * 
	 * @return boolean
	 */
	public boolean isEmpty() {
		// result
		boolean result = false;
		// vector is empty
		if (null == this.items) {
			result = true;
		} else {
			result = this.items.isEmpty();
		}
		// True both before the Vector exists and after every page was removed.
		return result;
	}

	/**
	 *  array
	 * 
	 * @return Page[]
	 */
	public Page[] toArray() {
		// result
		Page[] result = null;
		// vector is empty
		if (!this.isEmpty()) {
			// vector array
			result = new Page[this.items.size()];
			// to array
			this.items.toArray(result);
		}
		// Null rather than a zero-length array when empty.
		return result;
	}

}
