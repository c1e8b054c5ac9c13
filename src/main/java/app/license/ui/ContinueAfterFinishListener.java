/*
 * Action listener for the Continue button shown when an extension is not finished. It calls
 * continueLicense again, so the user can retry verification.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContinueAfterFinishListener implements ActionListener {
    final SubscriptionLicensePage page;

    ContinueAfterFinishListener(SubscriptionLicensePage p) {
        page = p;
    }

    public void actionPerformed(ActionEvent e) {
        page.continueLicense();
    }
}
