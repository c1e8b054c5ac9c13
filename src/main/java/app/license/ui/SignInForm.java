/*
 * Sign-in form with email and password fields, a Sign in button, links for subscribing and for
 * resetting the password, and a proxy button. One submit listener serves Enter in either field and
 * clicks on the button. One fields listener, registered on both documents, toggles the button.
 * submit checks the inputs again and hands them to the page's context to sign in.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.util.UiScale;

class SignInForm extends JPanel {
    /**
     * The owning page; the links and listeners built here reach it through this form.
     */
    final LicenseSignInPage page;
    JTextField emailField;
    JPasswordField passwordField;
    JButton signInButton;

    public SignInForm(LicenseSignInPage p) {
        page = p;
        // Because Enter in a field fires this listener even while the button is disabled, submit
        // repeats the empty-field checks.
        SignInSubmitListener submitListener = new SignInSubmitListener(this, page);
        SignInFieldsListener fieldsListener = new SignInFieldsListener(this, page);

        emailField = new JTextField(30);
        emailField.getDocument().addDocumentListener(fieldsListener);
        emailField.addActionListener(submitListener);

        passwordField = new JPasswordField(30);
        passwordField.addActionListener(submitListener);
        passwordField.getDocument().addDocumentListener(fieldsListener);

        signInButton = new JButton(LanguageManager.getInstance().translate("Sign in"));
        // Starts disabled because both fields start empty; only SignInFieldsListener enables it.
        signInButton.setEnabled(false);
        SwingUtil.applyFontSize(signInButton, 16);
        signInButton.addActionListener(submitListener);

        LanguageManager lm = LanguageManager.getInstance();

        JButton proxyButton = new JButton(lm.translate("Configure Proxy..."));
        proxyButton.addActionListener(new ProxyConfigListener(this, page));

        // The grid rows, in order, are: message, subscribe link, email, password, forgot link,
        // Sign in button, filler and proxy button. Each label shares a row with its field because
        // only the field's constraint advances row.
        int row = 0;
        setLayout(new GridBagLayout());

        setOpaque(false);

        MessageArea messageArea = new MessageArea("Please enter your ID (Email) and password to sign in. <b>Internet access</b> is required.", new Color(96, 96, 96), 16);
        LinkLabel suscribeLink = SwingUtil.applyColorAndFontSize(new SubscribeLink(this, lm.translate("Subscribe a new account"), page), new Color(0, 108, 175), 16);
        LinkLabel forgotLink = SwingUtil.applyColorAndFontSize(new ForgotPasswordLink(this, lm.translate("Forgot your password?"), page), new Color(0, 108, 175), 12);

        add(messageArea,
                new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, UiScale.getInstance().scaleInsets(new Insets(10, 0, 0, 0)), 0, 0));

        add(suscribeLink,
                new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0));

        add(new JLabel(lm.translate("ID (Email):")),
                new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(16, 0, 0, 0)), 0, 0));
        add(emailField,
                new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(16, 0, 0, 0)), 0, 0));

        add(new JLabel(lm.translate("Password:")),
                new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(4, 0, 0, 0)), 0, 0));
        add(passwordField,
                new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(4, 0, 0, 0)), 0, 0));


        add(forgotLink,
                new GridBagConstraints(1, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(4, 0, 0, 0)), 0, 0));


        add(signInButton,
                new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.CENTER, 0, UiScale.getInstance().scaleInsets(new Insets(12, 0, 0, 0)), 0, 0));
        // This filler row has weighty 1, so it takes all spare height and pushes the proxy button
        // to the bottom edge.
        add(new JLabel(),
                new GridBagConstraints(0, row++, 10, 1, 1, 1, GridBagConstraints.CENTER, 0, UiScale.getInstance().scaleInsets(new Insets(0, 0, 0, 0)), 0, 0));


        add(proxyButton,
                new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(0, 0, 0, 0)), 0, 0));
    }

    @Override
    public void requestFocus() {
        emailField.requestFocus();
    }

    /**
     * Reached through SignInSubmitListener. An empty or whitespace-only email moves focus to the
     * email field and stops. Otherwise, an empty password moves focus to the password field and
     * stops. The email is passed as typed, without trimming.
     */
    protected void submit() {
        String email = emailField.getText();
        char[] password = passwordField.getPassword();

        if (email == null || email.trim().length() == 0) {
            emailField.requestFocus();
            return;
        }

        if (password == null || password.length == 0) {
            passwordField.requestFocus();
            return;
        }

        page.getContext().signIn(email, password);
    }

}
