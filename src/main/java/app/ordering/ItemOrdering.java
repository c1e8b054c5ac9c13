package app.ordering;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Merges entries into an ordered list by their paths.
 */
public final class ItemOrdering {

	private ItemOrdering() {
	}

	/**
	 * Moves each entry whose place is found from the entries into the list, right after the entry
	 * whose key is its path; an entry whose path ends in "#" goes first. An entry may follow one
	 * merged before it. The entries whose place is not found stay in the collection.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void merge(List list, Collection entries) {
		boolean moved = true;
		while (moved && !entries.isEmpty()) {
			moved = false;
			for (Iterator it = entries.iterator(); it.hasNext();) {
				PathEntry entry = (PathEntry) it.next();
				int index = placeOf(list, entry.getPath());
				if (index >= 0) {
					list.add(index, entry);
					it.remove();
					moved = true;
				}
			}
		}
	}

	private static int placeOf(List<?> list, String path) {
		if (path == null) {
			return -1;
		}
		if (path.equals("#") || path.endsWith("/#")) {
			return 0;
		}
		for (int i = 0; i < list.size(); i++) {
			Object item = list.get(i);
			if (item instanceof KeyedItem && path.equals(((KeyedItem) item).getKey())) {
				return i + 1;
			}
		}
		return -1;
	}
}
