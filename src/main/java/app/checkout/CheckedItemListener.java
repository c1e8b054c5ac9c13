/*
 * Item listener that calls the owning panel's repositoryChanged; a switch that fires deselect then
 * select produces exactly one call.
 */
package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckedItemListener implements ItemListener {
	final TeamworkPanel owner;

	CheckedItemListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void itemStateChanged(ItemEvent ev) {
		// Only update when an item becomes selected.
		if (ev.getStateChange() == ItemEvent.SELECTED)
			this.owner.repositoryChanged();
	}
}
