package app.fileutil;

import java.util.Vector;

/**
 * A convenience type which is much more straightforward than Vector when
 * working with a list of objects.
 * 
 */
public class ObjectList {
	/**
	 * Holds items in insertion order; add never stores null.
	 */
	private Vector items = new Vector();

	/**
	 * Adds an object to the collection.
	 * 
	 * @param item The object to be added.
	 * 
	 * @return True iff the object was added successfully.
	 */
	public boolean add(Object item) {
		if (item != null) {
			items.add(item);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Removes an object from the collection. The object is matched using
	 * equals().
	 * 
	 * @param item The object to remove.
	 * 
	 * @return True if the object was not null.
	 */
	public boolean remove(Object item) {
		if (item != null) {
			items.remove(item);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns an object in the list that matches a given index.
	 * 
	 * @param index The index of the object.
	 * 
	 * @return The object at the specified index, or null if the index is not
	 *         below the size.
	 */
	public Object get(int index) {
		// Negative indexes are not guarded and reach the Vector, which throws.
		if (index < size()) {
			return items.get(index);
		} else {
			return null;
		}
	}
	/**
	 * Get an item's index
	 * 
	 * @param item The object to look for.
	 * 
	 * @return The index if the object was found, or a -1 if not.
	 */
	public int indexOf(Object item) {
		if (item != null) {
			return items.indexOf(item);
		} else {
			return -1;
		}
	}

	/**
	 * Clears all objects in this collection.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Returns if anything is in this array list.
	 * 
	 * @return True if this object list is not empty
	 */
	public boolean isNotEmpty() {
		return size() > 0;
	}

	/**
	 * Returns the quantity of items in this ListObject.
	 * 
	 * @return The number of items in the collection, or zero is the collection
	 *         is empty.
	 */
	public int size() {
		return items.size();
	}

	/**
	 * Gets an array of all of the items in this collection.
	 * 
	 * @return All of the items, in an array. This method always returns a not-
	 *         null value, as well as iterating through the collection in the
	 *         same order that the objects were added in. If there are no items
	 *         at all, an array of zero elements is returned.
	 */
	public Object[] toArray() {
		return items.toArray();
	}

	/**
	 * Returns null instead of an empty array when the list is empty, unlike toArray.
	 */
	public Object[] toArrayInto(Object[] array) {
		if (items.size() > 0) {
			return items.toArray(array);
		} else {
			return null;
		}
	}
	/**
	 * The standard contains
	 * 
	 * @param o The object to look for.
	 * 
	 * @return True if the list contains a reference to the object.
	 */
	 public boolean contains(Object o){
		 return items.contains(o);
	 }
  

}
