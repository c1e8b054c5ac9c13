/*
 * Action listener on both fields and the Sign in button. Every action runs the form's submit,
 * which validates the input before signing in.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SignInSubmitListener implements ActionListener {
    final LicenseSignInPage page;
    final SignInForm form;

    SignInSubmitListener(SignInForm f, LicenseSignInPage p) {
        this.form = f;
        page = p;
    }

    public void actionPerformed(ActionEvent e) {
        form.submit();
    }
}
