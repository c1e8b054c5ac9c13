/*
 * Handles the change-license button. In edition 2 it first deletes the community marker file and
 * creates a backup file, and it stops with a message if the deletion fails. It then asks the
 * dialog to refresh the host and rebuild. If the edition is still 2 afterwards, it recreates the
 * marker file and removes the backup.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import app.config2.ProductEdition;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.util.Logger;

class SwitchEditionListener implements ActionListener {

	final LicenseInfoDialog owner;

	SwitchEditionListener(LicenseInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		boolean ok = true;
		boolean comm = false;
		comm = ProductEdition.edition == 2;

		// Both paths are relative, so they resolve against the process's working directory.
		File cf = new File("../resources/community.txt");
		File cfb = new File("../resources/community.txt.bak");
		if ((comm) && (cf.exists())) {
			if (!cf.delete()) {
				Dialogs.showMessage(this.owner, LanguageManager.getInstance().translate(
						"Fail to switch to non-community edition. Please run again as Administrator for change to non-community edition."));
				ok = false;
			} else {
				try {
					cfb.createNewFile();
				} catch (IOException e) {
					Logger.warn(e);
				}
				ok = true;
			}
		}
		if (ok) {
			this.owner.onSwitchEdition();

			// For edition files backup and restore
			if (comm) {
				// The edition is checked again after onSwitchEdition, so the marker is restored
				// only when the refresh left edition 2 in place.
				if ((ProductEdition.edition == 2) && (!cf.exists())) {
					try {
						cf.createNewFile();
						cfb.delete();
					} catch (Throwable e) {
						Logger.debug(e);
					}
				}
			}
		}
	}
}
