/*
 * A link label whose click calls openPerpetualLicenseUrl on its ActivationPage2 controller,
 * whatever the click's position or button.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class SubscriptionLink extends LinkLabel {
    final ActivationPage2 controller;

    SubscriptionLink(ActivationPage2 controller, String text) {
        super(text);
        this.controller = controller;
    }

    @Override
    protected void onClick(MouseEvent e) {
        controller.openPerpetualLicenseUrl();
    }
}
