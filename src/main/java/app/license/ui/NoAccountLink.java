/*
 * Link in the sign-in page footer that opens the store purchase page through openStorePage.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class NoAccountLink extends LinkLabel {
    final LicenseSignInPage page;

    NoAccountLink(LicenseSignInPage p, String caption) {
        super(caption);
        page = p;
    }

    @Override
    protected void onClick(MouseEvent e) {
        page.openStorePage();
    }
}
