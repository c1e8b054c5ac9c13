/*
 * Relays a Delete License press to the info dialog, which asks the user to confirm before calling
 * the host.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteLicenseListener implements ActionListener {

	final LicenseInfoDialog owner;

	DeleteLicenseListener(LicenseInfoDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent aev) {
		this.owner.onDeleteLicense();
	}
}
