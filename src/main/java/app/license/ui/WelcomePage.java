/*
 * Welcome finish page for the community edition. The constructor sets the texts of its labels and
 * action button. A value chosen through onSelect is stored as the registration email. Closing
 * moves the dialog to the activation code page rather than ending it.
 */
package app.license.ui;

import java.awt.Component;

import javax.swing.JComponent;

import app.i18n.LanguageManager;
import app.license3.CommunityEdition;

public class WelcomePage extends AbstractFinishPanel {

    public WelcomePage(LicenseDialog context, Component messageComponent,
        Component productComponent) {
        super(context, messageComponent, productComponent, null);

        LanguageManager lm = LanguageManager.getInstance();

        getMessageLabel().setText(lm.translate("Welcome to Visual Paradigm Community Edition!"));
        // Product label is cleared so only the welcome and status texts show.
        getProductLabel().setText("");
        getStatusLabel().setText(lm.translate("Your personal activation code has been sent to your Email address."));
        getActionButton().setText("Activate");
    }

    @Override
    protected JComponent createOptionalComponent() {
        return null;
    }

    @Override
    protected void onSelect(String value) {
        CommunityEdition.getInstance().setRegisterEmail(value);
    }

    @Override
    protected void close() {
        getContext().showPage(new ActivationCodePanel(getContext(), true));
    }
}
