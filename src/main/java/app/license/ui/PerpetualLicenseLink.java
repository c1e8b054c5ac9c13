/*
 * A link label whose click calls openSubscriptionUrl on its ActivationPage2 controller; the mouse
 * event itself is not used.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class PerpetualLicenseLink extends LinkLabel {
    final ActivationPage2 controller;

    PerpetualLicenseLink(ActivationPage2 controller, String text) {
        super(text);
        this.controller = controller;
    }

    @Override
    protected void onClick(MouseEvent e) {
        controller.openSubscriptionUrl();
    }
}
