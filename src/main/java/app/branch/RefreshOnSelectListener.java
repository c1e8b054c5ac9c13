/*
 * Item listener that calls the panel's onRepositorySelected only for SELECTED events, so the
 * deselect half of a change is ignored.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshOnSelectListener implements ItemListener {

	final TeamworkPanel owner;

	RefreshOnSelectListener(TeamworkPanel panel) {
		owner = panel;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.onRepositorySelected();
		}
	}
}
