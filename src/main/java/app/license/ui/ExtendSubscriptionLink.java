/*
 * Clickable link that asks the subscription page to open the extension page and, if that succeeds,
 * to show the Continue prompt.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class ExtendSubscriptionLink extends LinkLabel {
    final SubscriptionLicensePage page;

    ExtendSubscriptionLink(SubscriptionLicensePage p, String text) {
        super(text);
        page = p;
    }

    @Override
    protected void onClick(MouseEvent e) {
        page.checkExtension();
    }
}
