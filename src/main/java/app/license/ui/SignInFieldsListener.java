/*
 * Keeps the Sign in button enabled only while both the email and password fields hold input. It
 * rechecks after every insert or removal in either field.
 */
package app.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SignInFieldsListener implements DocumentListener {
    final LicenseSignInPage page;
    final SignInForm form;

    SignInFieldsListener(SignInForm f, LicenseSignInPage p) {
        this.form = f;
        page = p;
    }

    public void removeUpdate(DocumentEvent e) {
        updateSignInButton();
    }

    public void insertUpdate(DocumentEvent e) {
        updateSignInButton();
    }

    /**
     * Attribute changes do not alter the text, so the button state is left alone.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    private void updateSignInButton() {
        String email = form.emailField.getText();
        char[] password = form.passwordField.getPassword();

        // An email made only of spaces trims to length 0, so "   " with any password still leaves
        // the button disabled.
        boolean enabled = (email != null && email.trim().length() > 0) && (password != null && password.length > 0);
        form.signInButton.setEnabled(enabled);
    }
}
