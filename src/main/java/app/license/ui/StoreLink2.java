/*
 * Footer link on the sign-in page that opens the store purchase page through openStorePage.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class StoreLink2 extends LinkLabel {
    final LicenseSignInPage page;

    StoreLink2(LicenseSignInPage p, String text) {
        super(text);
        page = p;
    }

    @Override
    protected void onClick(MouseEvent e) {
        page.openStorePage();
    }
}
