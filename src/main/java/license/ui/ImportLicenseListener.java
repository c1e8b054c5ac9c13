/*
 * Passes the panel's top-level ancestor to the controller's returnFloatingLicenses call, then
 * recomputes the enabled state of the panel's export and import buttons.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ImportLicenseListener implements ActionListener {
	final FloatingLicensePanel panel;
	
	ImportLicenseListener(FloatingLicensePanel dlg) {
		this.panel = dlg;
	}
	
	public void actionPerformed(ActionEvent e) {
		this.panel.controller.returnFloatingLicenses(SwingUtilities.getRoot(this.panel));
		this.panel.refreshButtons();
	}
}
