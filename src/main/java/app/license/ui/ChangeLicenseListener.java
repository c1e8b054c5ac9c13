/*
 * Action listener that forwards a click to the subscription page's changeLicense, which opens the
 * licence type choice.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangeLicenseListener implements ActionListener {
    final SubscriptionLicensePage page;

    ChangeLicenseListener(SubscriptionLicensePage p) {
        page = p;
    }

    public void actionPerformed(ActionEvent e) {
        page.changeLicense();
    }
}
