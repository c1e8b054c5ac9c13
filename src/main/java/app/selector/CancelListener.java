/*
 * Cancel button handler for the license server dialog. It marks the dialog as not confirmed, then
 * closes the window.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;

class CancelListener implements ActionListener {
    final DialogWindow dialog;
    final LicenseServerDialog owner;

    CancelListener(LicenseServerDialog owner, DialogWindow dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        // Cleared first so that isConfirmed reports false and configure leaves the caller's array
        // as it was.
        owner.confirmed = false;
        dialog.close();
    }
}
