package app.talmeza;

import java.util.Vector;

/** String collection. */
public class StringList {
	/** The collection of items. */
	protected Vector getItems() {
		return items;
	}
	private final Vector items = new Vector();

	/** Return an iterator over the collection of items. */
	public java.util.Iterator iterator() {
		return this.items.iterator();
	}
	/** Return the collection of items as an array. */
	public String[] toArray() {
		return (String[])this.items.toArray(new String[this.size()]);
	}
	/** Get the total number of items. */
	public int size() {
		return this.items.size();
	}
	/** Get a single item. */
	public String get(int index) {
		if (index < this.size())
			return (String)this.getItems().get(index);
		return null;
	}
	/** return the index of the specified element. */
	public int indexOf(String value) {
		return this.getItems().indexOf(value);
	}
	/** Add a value to the list. */
	public boolean add(String value) {
		// Values are kept unique by equals; adding a duplicate returns false and leaves the order
		// as it was.
		if (this.getItems().contains(value))
			return false;
		else return this.getItems().add(value);
	}
	/** Remove a value from the list. */
	public boolean remove(String value) {
		if (this.getItems().contains(value))
			return this.getItems().remove(value);
		else return false;
	}
	/**
	 * Determines whether the specified string can be move up.
	 */
	public boolean canMoveUp(String name) {
		int index = this.indexOf(name);
		return index > 0;
	}
	/**
	 * Moves the specified string up one index.
	 */
	public boolean moveUp(String name) {
		int index = this.indexOf(name);
		if (index > 0) {
			this.remove(name);
			// After removal the slot index - 1 still holds the former previous string, so
			// inserting there swaps the two.
			this.getItems().insertElementAt(name, index - 1);
			return true;
		}
		else return false;
	}
	/**
	 * Determines whether the specified string can be move down.
	 */
	public boolean canMoveDown(String name) {
		int index = this.indexOf(name);
		// An absent string gives -1 and so answers true whenever the list has an element; moveDown
		// itself checks for -1.
		return index < this.size() - 1;
	}
	/**
	 * Moves the specified string down one index.
	 */
	public boolean moveDown(String name) {
		int index = this.indexOf(name);
		if (index > -1 && index < this.size() - 1) {
			this.remove(name);
			this.getItems().insertElementAt(name, index + 1);
			return true;
		}
		else return false;
	}
}
