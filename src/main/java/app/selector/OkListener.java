/*
 * OK button handler. It calls confirm, which marks the dialog confirmed and closes it, so
 * configure keeps the edits.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
    final LicenseServerDialog owner;

    OkListener(LicenseServerDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirm();
    }
}
