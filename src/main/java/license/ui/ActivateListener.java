/*
 * Relays a button press to the panel's owning dialog, whose onRefresh rebuilds the dialog when the
 * host's changes apply.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivateListener implements ActionListener {

	final LicenseDetailsPanel owner;

	ActivateListener(LicenseDetailsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		this.owner.owner.onRefresh();
	}
}
