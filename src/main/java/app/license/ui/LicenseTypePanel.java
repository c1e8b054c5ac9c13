package app.license.ui;

import java.awt.Color;
import java.awt.GridLayout;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;

/**
 * The page for a program that holds a licence: the licence in use, its type and, for a
 * subscription, the day it ends; Change License opens the choice of licence type.
 */
public class LicenseTypePanel extends TitledPage {

    private static final int CHANGE_BUTTON = 4;

    public LicenseTypePanel(LicenseDialog context) {
        super(context);
    }

    @Override
    protected String getTitle4() {
        return LanguageManager.getInstance().translate("License");
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] {createCloseButton(),
                new DialogButton(CHANGE_BUTTON, LanguageManager.getInstance().translate("Change License"), new Runnable() {
                    public void run() {
                        getContext().pushPage(new LicenseChoicePanel(getContext()));
                    }
                }, false)};
    }

    @Override
    protected JComponent createBody() {
        LanguageManager lm = LanguageManager.getInstance();
        JPanel body = new JPanel(new GridLayout(0, 1, 0, 8));
        body.setOpaque(false);
        body.setBorder(BorderFactory.createEmptyBorder(40, 60, 40, 60));
        LicenseKey key = getContext().getLicense();
        body.add(SwingUtil.applyColorAndFontSize(new JLabel(LicenseResources.getEditionName()), Color.BLACK, 20));
        if (key != null) {
            body.add(new JLabel(lm.translate(key.isSubscription() ? "Subscription License" : "Perpetual License")));
            if (key.isSubscription() && key.getExpiryDate() != null) {
                body.add(new JLabel(lm.translate("Expiry date") + ": " + DateFormat.getDateInstance().format(key.getExpiryDate())));
            }
        }
        return body;
    }
}
