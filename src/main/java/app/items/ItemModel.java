package app.items;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The item tree side of a leaf view that shows a text: its entries are the words of the text,
 * made by the subclass (createEntry) and kept only when the subclass accepts them.
 */
public abstract class ItemModel<T extends ListItem2> implements Node2 {

	private final List<ListItem2> entries = new ArrayList<ListItem2>();

	/** The entry the node's entries start from (that of its parent), or null. */
	private T head;

	public ItemModel() {
	}

	/**
	 * A node's entries that start as those of its parent (items, with their head), where the
	 * parent holds any; parent and node are the item tree nodes above and of this model.
	 */
	public ItemModel(Node2 parent, Node2 node, List<T> items, T head) {
		if (items != null) {
			entries.addAll(items);
		}
		this.head = head;
	}

	/** The entries, as the node's own entry type. */
	@SuppressWarnings("unchecked")
	public List<T> getItems() {
		List<T> items = new ArrayList<T>();
		for (ListItem2 entry : entries) {
			items.add((T) entry);
		}
		return items;
	}

	/** The head entry, else the first entry, else null. */
	public T getHead() {
		List<T> items = getItems();
		return head != null ? head : items.isEmpty() ? null : items.get(0);
	}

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

	/** The entries that are the first of their text. */
	/** Adds the entry where this model accepts it; whether it did. */
	public boolean addEntry(ListItem2 entry) {
		boolean added = acceptsEntry(entry) && entries.add(entry);
		if (added) {
			entriesChanged();
		}
		return added;
	}

	/** Its first entry, or null where it has none. */
	public ListItem2 getFirstItem() {
		return entries.isEmpty() ? null : entries.get(0);
	}

	public List<ListItem2> getPrimaryNodes() {
		return entriesOf(false);
	}

	/** The entries after the first. */
	public List<ListItem2> getSecondaryNodes() {
		return entriesOf(true);
	}

	private List<ListItem2> entriesOf(boolean secondary) {
		List<ListItem2> list = new ArrayList<ListItem2>();
		for (ListItem2 entry : entries) {
			if ((entry instanceof BaseEntry && ((BaseEntry) entry).isSecondary()) == secondary) {
				list.add(entry);
			}
		}
		return list;
	}

	/**
	 * Draws a node's text through the callback and marks its entries under the text: the primary
	 * ones in red, the others in orange, a line of the given thickness at the baseline x, y.
	 */
	public static void paintText(Graphics2D g2, String text, int x, int y, double thickness,
			List<ListItem2> primary, List<ListItem2> secondary, PaintCallback callback) {
		callback.draw();
		if (text == null) {
			return;
		}
		FontMetrics fm = g2.getFontMetrics();
		mark(g2, fm, text, x, y, thickness, primary, Color.RED);
		mark(g2, fm, text, x, y, thickness, secondary, Color.ORANGE);
	}

	private static void mark(Graphics2D g2, FontMetrics fm, String text, int x, int y, double thickness,
			List<ListItem2> entries, Color color) {
		if (entries == null) {
			return;
		}
		g2.setColor(color);
		int h = Math.max(1, (int) Math.round(thickness));
		for (ListItem2 e : entries) {
			int start = Math.min(e.getOffset(), text.length());
			int end = Math.min(start + e.getLength(), text.length());
			int x0 = x + fm.stringWidth(text.substring(0, start));
			int x1 = x + fm.stringWidth(text.substring(0, end));
			g2.fillRect(x0, y + 1, x1 - x0, h);
		}
	}
}
