package app.items;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import v.items.KindedText;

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

	/** The kinded texts the entries are made from, or null where they are the words of getText. */
	public List<KindedText> buildTooltipItems() {
		return null;
	}

	/** The entry for a kinded text; by default that of its text. */
	protected ListItem2 createEntry(KindedText item, boolean secondary, EntryInfo info) {
		return createEntry(secondary, info);
	}

	/** Whether an entry already stands for the kinded text, so that it is kept. */
	protected boolean matchesEntry(ListItem2 entry, KindedText item) {
		return false;
	}

	/**
	 * Takes the entries afresh: one for each kinded text (an entry that already stands for it is
	 * kept), else one for each word of the text.
	 */
	public void refresh() {
		List<KindedText> items = buildTooltipItems();
		if (items != null) {
			List<ListItem2> old = new ArrayList<ListItem2>(entries);
			entries.clear();
			for (KindedText item : items) {
				ListItem2 entry = null;
				for (ListItem2 e : old) {
					if (matchesEntry(e, item)) {
						entry = e;
						break;
					}
				}
				if (entry == null) {
					entry = createEntry(item, !entries.isEmpty(), new EntryInfo(item.getText(), 0, item.getText() == null ? 0 : item.getText().length()));
				}
				if (entry != null) {
					entries.add(entry);
				}
			}
			entriesChanged();
			return;
		}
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

	/**
	 * Draws one line of a node's text through the callback and marks under it the part of each
	 * entry that falls on the line, the current entry in red and the others in orange. The line
	 * starts at the offset within the node's whole text; the offset of the next line is returned.
	 */
	public static int drawText(Graphics2D g2, String line, double x, double y, double thickness,
			List<? extends ListItem2> entries, ListItem2 current, int offset, PaintCallback callback) {
		callback.draw();
		if (line == null) {
			return offset;
		}
		FontMetrics fm = g2.getFontMetrics();
		for (ListItem2 e : entries == null ? new ArrayList<ListItem2>() : entries) {
			int start = Math.max(e.getOffset() - offset, 0);
			int end = Math.min(e.getOffset() + e.getLength() - offset, line.length());
			if (start < end) {
				double x0 = x + fm.stringWidth(line.substring(0, start));
				double x1 = x + fm.stringWidth(line.substring(0, end));
				markRange(g2, x0, x1, y, thickness, e == current);
			}
		}
		return offset + line.length();
	}

	/**
	 * As drawText, for a line laid out as a TextLayout out of the node's whole text: the line holds
	 * the layout's characters from the offset on.
	 */
	public static int drawLayout(Graphics2D g2, String text, TextLayout layout, double x, double y, double thickness,
			List<? extends ListItem2> entries, ListItem2 current, int offset, PaintCallback callback) {
		callback.draw();
		int count = layout.getCharacterCount();
		for (ListItem2 e : entries == null ? new ArrayList<ListItem2>() : entries) {
			int start = Math.max(e.getOffset() - offset, 0);
			int end = Math.min(e.getOffset() + e.getLength() - offset, count);
			if (start < end) {
				Rectangle2D range = layout.getLogicalHighlightShape(start, end).getBounds2D();
				markRange(g2, x + range.getMinX(), x + range.getMaxX(), y, thickness, e == current);
			}
		}
		return offset + count;
	}

	/** drawLayout, for a wrapped line of the text. */
	public static int drawWrappedText(Graphics2D g2, String text, TextLayout layout, double x, double y,
			double thickness, List<? extends ListItem2> entries, ListItem2 current, int offset, PaintCallback callback) {
		return drawLayout(g2, text, layout, x, y, thickness, entries, current, offset, callback);
	}

	private static void markRange(Graphics2D g2, double x0, double x1, double y, double thickness, boolean current) {
		g2.setColor(current ? Color.RED : Color.ORANGE);
		int h = Math.max(1, (int) Math.round(thickness));
		g2.fillRect((int) x0, (int) y + 1, (int) Math.round(x1 - x0), h);
	}
}
