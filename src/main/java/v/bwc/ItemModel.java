package v.bwc;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import app.items.BaseEntry;
import app.items.ListItem2;

/** Paints a row's text with the entries marked on it, as the item tree marks a node's words. */
public class ItemModel {

	private ItemModel() {
	}

	/**
	 * Draws the text through the callback and marks the entries that fall in it (the text stands
	 * at offset in its node's text): the current entry as the primary one, the others as secondary.
	 */
	public static void paint(Graphics2D g, String text, float x, float y, double thickness,
			List<? extends ListItem2> entries, ListItem2 current, int offset, Callback callback) {
		List<ListItem2> primary = new ArrayList<ListItem2>();
		List<ListItem2> secondary = new ArrayList<ListItem2>();
		if (entries != null && text != null) {
			for (ListItem2 e : entries) {
				int start = e.getOffset() - offset;
				if (start < 0 || start >= text.length())
					continue;
				ListItem2 shifted = new BaseEntry(e, false, e.getText(), start, e.getLength());
				(e == current ? primary : secondary).add(shifted);
			}
		}
		app.items.ItemModel.paintText(g, text, Math.round(x), Math.round(y), thickness, primary, secondary, callback);
	}
}
