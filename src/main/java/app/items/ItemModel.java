package app.items;

import java.util.ArrayList;
import java.util.List;

/**
 * The item tree side of a leaf view that shows a text: its entries are the words of the text,
 * made by the subclass (createEntry) and kept only when the subclass accepts them.
 */
public abstract class ItemModel<T extends ListItem2> implements Node2 {

	private final List<ListItem2> entries = new ArrayList<ListItem2>();

	/** The text the entries are taken from. */
	protected abstract String getText();

	protected abstract ListItem2 createEntry(boolean secondary, EntryInfo info);

	protected abstract boolean acceptsEntry(ListItem2 entry);

	/** Called after the entries changed. */
	protected void entriesChanged() {
	}

	/** A leaf holds no nodes. */
	public List<Node2> getNodes() {
		return null;
	}

	public List<ListItem2> queryEntries(EntryQuery query) {
		List<ListItem2> found = new ArrayList<ListItem2>();
		for (ListItem2 entry : entries) {
			if (query == null || query.matches(entry)) {
				found.add(entry);
			}
		}
		return found;
	}

	public void setEntries(List<ListItem2> list) {
		entries.clear();
		if (list != null) {
			for (ListItem2 entry : list) {
				if (acceptsEntry(entry)) {
					entries.add(entry);
				}
			}
		}
		entriesChanged();
	}

	public void reset() {
		entries.clear();
		entriesChanged();
	}

	public boolean removeEntry(ListItem2 entry) {
		boolean removed = acceptsEntry(entry) && entries.remove(entry);
		if (removed) {
			entriesChanged();
		}
		return removed;
	}

	/** Takes the entries afresh from the words of the text. */
	public void refresh() {
		entries.clear();
		String text = getText();
		if (text != null) {
			int i = 0;
			int n = text.length();
			while (i < n) {
				while (i < n && Character.isWhitespace(text.charAt(i))) {
					i++;
				}
				int start = i;
				while (i < n && !Character.isWhitespace(text.charAt(i))) {
					i++;
				}
				if (i > start) {
					ListItem2 entry = createEntry(!entries.isEmpty(),
							new EntryInfo(text.substring(start, i), start, i - start));
					if (entry != null) {
						entries.add(entry);
					}
				}
			}
		}
		entriesChanged();
	}

	/** The entries taken so far. */
	public List<ListItem2> getEntries() {
		return new ArrayList<ListItem2>(entries);
	}
}
