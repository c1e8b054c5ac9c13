/*
 * Releases the dialog's backup session when the window closes; releaseSession decides between
 * restoring and clearing it by the dialog's closed flag.
 */
package app.license.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LicenseWindowListener extends WindowAdapter {
    final LicenseDialog owner;

    LicenseWindowListener(LicenseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        owner.releaseSession();
    }
}
