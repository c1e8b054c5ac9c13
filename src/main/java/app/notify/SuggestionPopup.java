/*
 * Popup that wraps the suggestion list and is made at least as wide as the owner's anchor
 * component, below which TagField shows it.
 */
package app.notify;

import java.awt.Dimension;

import javax.swing.JList;

import app.popup.ScrollPopup;

class SuggestionPopup extends ScrollPopup {

	final TagField owner;

	/**
	 * @param owner
	 * @param list
	 */
	SuggestionPopup(TagField owner, JList list) {
		super(list);
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see app.popup.ScrollPopup#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		int width = owner.anchor.getWidth();
		// The width only grows: a list wider than the anchor keeps its own width.
		if (dim.width < width) {
			dim.width = width;
		}
		return dim;
	}
}
