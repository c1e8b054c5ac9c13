/*
 * Asks the panel's controller to export the floating license, then recomputes which of the panel's
 * export and import buttons are enabled.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportLicenseListener2 implements ActionListener {
	final FloatingLicensePanel panel;
	
	ExportLicenseListener2(FloatingLicensePanel dlg) {
		this.panel = dlg;
	}
	
	public void actionPerformed(ActionEvent e) {
		this.panel.controller.exportFloatingLicense();
		this.panel.refreshButtons();
	}
}
