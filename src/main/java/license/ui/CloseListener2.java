/*
 * Relays a Close button press to the info dialog's closeDialog method.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener2 implements ActionListener {

	final LicenseInfoDialog owner;

	CloseListener2(LicenseInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.closeDialog();
	}
}
