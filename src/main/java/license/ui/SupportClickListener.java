/*
 * Any mouse click on the support label calls the info dialog's onSupportClick handler.
 */
package license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SupportClickListener extends MouseAdapter {

	final LicenseInfoDialog owner;

	SupportClickListener(LicenseInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.onSupportClick();
	}
}
