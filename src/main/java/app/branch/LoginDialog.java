/*
 * A modal login prompt: it shows a translated prompt with the source's user name above a password
 * field, plus OK and Cancel buttons. The listeners call back into onOk and onCancel, which set a
 * result code and close the dialog. The caller reads the typed password with getPassword after the
 * dialog returns.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import app.net.session.ProjectSource;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;

public class LoginDialog extends BaseDialog2 {

    private final ProjectSource login;
    private JPasswordField passwordField;

    /**
     * The layout is built before setupDialog so the OK/Cancel panel exists when size and title are
     * applied.
     */
    public LoginDialog(ProjectSource src) {
        this.login = src;

        this.initLayout();

        DialogUtils.setupDialog(this, 300, 150, "Login");
    }

    public String getPassword() {
        // The password characters are copied into a String. passwordField is only set once
        // createPasswordPanel has run during construction.
        return new String(this.passwordField.getPassword());
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());

        this.add(createCenterPanel(), BorderLayout.CENTER);
        this.add(this.createButtons(), BorderLayout.SOUTH);
    }

    private Component createButtons() {
        return DialogUtils.createOkCancelPanel(
            this, new LoginOkListener(this), new LoginCancelListener(this));
    }

    protected void onCancel() {
        this.setResult(2);
        this.closeDialog();
    }

    protected void onOk() {
        // The result is set and the dialog closed only inside this check; otherwise the dialog
        // stays open.
        if (this.passwordField.getPassword() != null) {
            this.setResult(0);
            this.closeDialog();
        }
    }

    private Component createCenterPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createPromptLabel(), BorderLayout.CENTER);
        panel.add(this.createPasswordPanel(), BorderLayout.SOUTH);
        return panel;
    }

    private Component createPasswordPanel() {
        // Besides returning the component, this assignment stores the field that getPassword and
        // onOk read later.
        return (this.passwordField = new JPasswordField());
    }

    private Component createPromptLabel() {
    	LanguageManager lm = LanguageManager.getInstance();
        // Only the fixed prefix is translated; the user name is appended unchanged.
        String text = lm.translate("Please login ") + login.getUserName();
        return new JLabel(text);
    }
    
}
