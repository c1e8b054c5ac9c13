/*
 * Calls the panel's onRepositoryChanged only for SELECTED item events, so deselecting the previous
 * choice triggers nothing.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckboxStateListener implements ItemListener {


    final TeamworkPanel2 owner;

    CheckboxStateListener(TeamworkPanel2 owner) { this.owner = owner;}


    public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.onRepositoryChanged();
		}
	}
}
