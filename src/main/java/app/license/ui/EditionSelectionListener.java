/*
 * Refills the usage table with the keys of an edition as soon as that edition becomes selected in
 * the combo box.
 */
package app.license.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditionSelectionListener implements ItemListener {
	
	final LicensePanel panel;

	EditionSelectionListener(LicensePanel panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {

		// 1 is ItemEvent.SELECTED, so the DESELECTED event for the previous item is ignored and
		// the table is filled once per change.
		if (e.getStateChange() == 1) {
            panel.fillTable(((Edition)e.getItem()).code);
        }
	}
}
