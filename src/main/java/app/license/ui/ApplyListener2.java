/*
 * Passes each action event from the Apply button to the panel's applySelection, which connects
 * with the chosen edition or else refreshes the usage table.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener2 implements ActionListener {
	
	final LicensePanel panel;

	ApplyListener2(LicensePanel panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		
		panel.applySelection();
	}
}
