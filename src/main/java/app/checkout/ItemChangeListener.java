/*
 * Item listener that calls the owning panel's toggleShowAll for every item event, without checking
 * selection or deselection.
 */
package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {
	final TeamworkPanel owner;

	ItemChangeListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void itemStateChanged(ItemEvent e) {
		this.owner.toggleShowAll();
	}
}
