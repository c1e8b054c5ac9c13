/*
 * Action listener for the Continue button of the extension prompt. It forwards to continueLicense,
 * which verifies the subscription.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContinueAfterExtendListener implements ActionListener {
    final SubscriptionLicensePage page;

    ContinueAfterExtendListener(SubscriptionLicensePage p) {
        page = p;
    }

    public void actionPerformed(ActionEvent e) {
        page.continueLicense();
    }
}
