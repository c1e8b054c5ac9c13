/*
 * Keeps the owner's tooltip in step with the selection: after each action event it shows the base
 * tooltip, followed by ": " and the item when one is selected.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handle action events and use them to update the tooltip
 */
class AutoCompleteActionListener implements ActionListener {
	
	final AutoCompleteComboBox owner;
	
	AutoCompleteActionListener(AutoCompleteComboBox owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		if (owner.getSelectedItem() == null) {
			owner.setToolTipText(owner.tooltipBase);
		}
		else {
			owner.setToolTipText(owner.tooltipBase + ": " + owner.getSelectedItem().toString());
		}
	}

}
