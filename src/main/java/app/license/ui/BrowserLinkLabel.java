/*
 * Link label that, when clicked, opens the user guide address in a browser.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

import app.browser.Browser;
import app.util.Logger;

final class BrowserLinkLabel extends LinkLabel {

    BrowserLinkLabel(String text) {
        super(text);
    }

    @Override
    protected void onClick(MouseEvent e) {
        try {
            Browser.open(LicenseResources.getUserGuideUrl());
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
