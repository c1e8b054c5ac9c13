/*
 * Link inside the sign-in form that opens the store purchase page by reaching the page through the
 * form.
 */
package app.license.ui;

import java.awt.event.MouseEvent;

class SubscribeLink extends LinkLabel {
    final LicenseSignInPage page;
    final SignInForm form;

    SubscribeLink(SignInForm f, String text, LicenseSignInPage p) {
        super(text);
        this.form = f;
        page = p;
    }

    @Override
    protected void onClick(MouseEvent e) {
        form.page.openStorePage();
    }
}
