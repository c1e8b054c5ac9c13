/*
 * Passes a button press on to the owning LicensePanel2's requestLicense and ignores the event's
 * details.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GetLicenseListener implements ActionListener {
	
	final LicensePanel2 owner;

	GetLicenseListener(LicensePanel2 _owner) {
		super();
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.requestLicense();
	}
}
