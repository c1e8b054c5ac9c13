/*
 * On any mouse click, whatever the button or click count, opens the change-subscription-password
 * dialog for the license dialog's model.
 */
package app.license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import license.ui.ChangeSubscriptionPasswordDialog;

class MouseClickHandler extends MouseAdapter {
	
	final LicenseDialog dialog;

	MouseClickHandler(LicenseDialog dialog) {
		
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		
		ChangeSubscriptionPasswordDialog.show(dialog, dialog.licenseModel);
	}
}
