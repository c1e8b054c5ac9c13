/*
 * List of suggestions whose tooltip comes from the owner's formatter, applied to the item under
 * the mouse.
 */
package app.notify;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

class SuggestionList extends JList {
	final TagField owner;
	/**
	 * @param owner
	 * @param model
	 */
	SuggestionList(TagField owner, ListModel model) {
		super(model);
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JList#getToolTipText(java.awt.event.MouseEvent)
	 */
	@Override
	public String getToolTipText(MouseEvent event) {
		String text = null;
		// locationToIndex gives -1 for an empty list, and otherwise the nearest cell, so the index
		// is range-checked against the model before the lookup.
		int index = owner.suggestionList.locationToIndex(event.getPoint());
		if ((index >= 0) && (index < owner.suggestionModel.getSize())) {
			ResultItem result = owner.suggestionModel.getElementAt(index);
			if (result != null) {
				text = owner.formatter.getTooltip(result.getItem());
			}
		}
		// Null means no tooltip is shown at this point.
		return text;
	}

}
