/*
 * Link that opens a password-reset web page in the browser and sends the email typed in the
 * sign-in form as a query parameter.
 */
package app.license.ui;

import java.awt.event.MouseEvent;
import java.net.URLEncoder;

import app.util.Logger;
import app.browser.Browser;

class ForgotPasswordLink extends LinkLabel {
    final LicenseSignInPage page;
    final SignInForm form;

    ForgotPasswordLink(SignInForm f, String text, LicenseSignInPage p) {
        super(text);
        this.form = f;
        page = p;
    }

    @Override
    protected void onClick(MouseEvent e) {
        try {
            // The email is URL-encoded as UTF-8 so that characters such as @ or + survive in the
            // query. Any failure to encode or open is logged and not rethrown.
            Browser.open("http://cs.acme-modeler.example/subscription_forget_password.jsp?customerID="
                    + URLEncoder.encode(form.emailField.getText(), "UTF-8"));
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
