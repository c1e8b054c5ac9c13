/*
 * Relays a button press to the info dialog, which opens the subscription password dialog for its
 * host.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangePasswordListener implements ActionListener {

	final LicenseInfoDialog owner;

	ChangePasswordListener(LicenseInfoDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent aev) {
		this.owner.openKeyManager();
	}
}
