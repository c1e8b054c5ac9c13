/*
 * Collects items in order, with a null entry before the first item added after each startGroup;
 * for example startGroup, add(a), startGroup, add(b) gives [null, a, null, b].
 */
package app.collections2;

import java.util.ArrayList;
import java.util.Collection;

public class SeparatedList<T> {

	public final Collection<T> items = new ArrayList<T>();

	private boolean separatorPending = true;

	public void startGroup() {

		separatorPending = false;
	}

	public void add(T item) {

		// a null entry separates a newly started group from the previous items
		if (!separatorPending) {

			separatorPending = true;
			items.add(null);
		}

		items.add(item);
	}

	public T[] toArray(T[] array) {

		return items.toArray(array);
	}

	public int size() {

		return items.size();
	}

	public void clear() {

		items.clear();
		// Reset so that the next add does not start with a null.
		separatorPending = true;
	}

}
