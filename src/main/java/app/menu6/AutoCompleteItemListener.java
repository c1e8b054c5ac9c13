/*
 * Keeps the owner's tooltip in step with the selection: on each item event it shows the base
 * tooltip, followed by ": " and the item when one is selected.
 */
package app.menu6;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handle item events and use them to update the tooltip
 */
class AutoCompleteItemListener implements ItemListener {
	
	final AutoCompleteComboBox owner;
	
	AutoCompleteItemListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		if (owner.getSelectedItem() == null) {
			owner.setToolTipText(owner.tooltipBase);
		}
		else {
			owner.setToolTipText(owner.tooltipBase + ": " + owner.getSelectedItem().toString());
		}
	}

}
