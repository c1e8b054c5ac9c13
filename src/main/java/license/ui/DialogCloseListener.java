/*
 * Closes the manager dialog's license key panel when the user closes the window; the listener is
 * registered from prepareShow.
 */
package license.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {

    final LicenseManagerDialog owner;

    DialogCloseListener(LicenseManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.licensePanel.close();
    }
}
