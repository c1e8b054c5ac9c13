/*
 * Ordered list of TaggedEntry objects with iteration, an array copy and a lookup by owner and tag.
 */
package app.docs2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaggedEntryList {
	private List entries = new ArrayList();

	public void add(TaggedEntry entry) {
		entries.add(entry);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	/**
	 * The iterator runs over the live list, unlike toArray, which returns a copy.
	 */
	public Iterator iterator() {
		return entries.iterator();
	}

	public TaggedEntry[] toArray() {
		return (TaggedEntry[]) entries.toArray(new TaggedEntry[entries.size()]);
	}

	/**
	 * Scans in order and returns the first entry whose owner equals nickId and whose tag equals
	 * property, or null when none matches.
	 */
	public TaggedEntry findEntry(String nickId, String property) {
		int last = entries.size();
		for (int i = 0; i < last; i++) {
			TaggedEntry entry = (TaggedEntry) entries.get(i);
			if (entry.getOwner().equals(nickId) && entry.getTag().equals(property)) {
				return entry;
			}
		}
		return null;
	}
}
