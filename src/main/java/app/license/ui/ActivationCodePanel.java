package app.license.ui;

import javax.swing.JComponent;

import app.i18n.LanguageManager;

/**
 * The page where the community edition's activation code, sent by email, is pasted and
 * activated; backed says whether Back returns to the page before.
 */
public class ActivationCodePanel extends TitledPage {

    final boolean backed;

    public ActivationCodePanel(LicenseDialog context, boolean backed) {
        super(context);
        this.backed = backed;
    }

    @Override
    protected JComponent createBody() {
        return new ActivationPanel(getContext(), LanguageManager.getInstance().translate(
            "Copy the activation code from the email and paste into the following text field. <b>Internet access</b> is required."),
            Credentials.Community);
    }

    @Override
    protected String getTitle4() {
        return LanguageManager.getInstance().translate("Please enter your activation code");
    }

    @Override
    public DialogButton[] getButtons() {
        return backed ? new DialogButton[] { createBackButton(), createCloseButton() }
            : new DialogButton[] { createCloseButton() };
    }
}
