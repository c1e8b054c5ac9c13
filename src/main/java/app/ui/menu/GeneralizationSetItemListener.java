package app.ui.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The set chosen in the Manage Generalization Sets dialog's combo is shown: the edits of the set
 * shown before are kept in its row first.
 */
class GeneralizationSetItemListener implements ItemListener {
	final GeneralizationSetDialog owner;

	GeneralizationSetItemListener(GeneralizationSetDialog owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			owner.saveCurrentRow();
			owner.showRow(event.getItem());
		}
	}
}
