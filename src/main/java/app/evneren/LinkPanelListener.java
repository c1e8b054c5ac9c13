/*
 * Reacts only to SELECTED item events of the link selector, so the DESELECTED event of the
 * previous item does not switch views again.
 */
package app.evneren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LinkPanelListener implements ItemListener {
	final ModelTreePane owner;
	final DiagramPanel view;

	LinkPanelListener(DiagramPanel view, ModelTreePane owner) {
		this.view = view;
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			view.onLinkSelectionChanged();
		}
	}
}
