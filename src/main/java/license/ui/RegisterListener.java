/*
 * Relays a Register press to the panel's owning dialog, which reloads the host's licenses and
 * rebuilds.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegisterListener implements ActionListener {

	final LicenseDetailsPanel owner;

	RegisterListener(LicenseDetailsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		this.owner.owner.onReload();
	}
}
