/*
 * Item listener that calls the panel's onShowAllToggled on every item event, for both select and
 * deselect.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener2 implements ItemListener {

	final TeamworkPanel owner;

	ItemChangeListener2(TeamworkPanel panel) {
		owner = panel;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.onShowAllToggled();
	}
}
