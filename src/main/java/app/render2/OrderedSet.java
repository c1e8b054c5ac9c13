/*
 * Keeps items in a list for order and positional access, alongside a hash set for fast contains
 * checks. insert adds to both, remove drops the item from the set only when the list held it, and
 * clear empties both; size, indexOf, get and toArray read only the list.
 */
package app.render2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// list that keeps insertion order with a set for fast membership tests
public class OrderedSet<T> {

	private Set<T> uniqueItems = new HashSet<T>();
	private List<T> items = new ArrayList<T>();
	
	public void insert (int index, T item) {
		items.add(index, item);
		uniqueItems.add(item);
	}

	public boolean contains(T item) {
		return uniqueItems.contains(item);
	}

	public int size() {
		return items.size();
	}

	public void remove(T item) {
		boolean removed = items.remove(item);
		if (removed) {
			uniqueItems.remove(item);
		}
	}

	public <T> T[] toArray(T[] a) {
		return items.toArray(a);
	}

	public int indexOf(T item) {
		return items.indexOf(item);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public void clear() {
		items.clear();
		uniqueItems.clear();
	}

	public T get(int i) {
		return items.get(i);
	}

	
}
