package app.license.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.browser.Browser;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.util.UiScale;

/**
 * The community edition's page: what the edition limits, links to buy a licence without them,
 * the Register button that registers the edition, and Input License for a licence already bought.
 */
public class ActivationPage2 extends LicensePage {

    JLabel limitationLabel;
    JLabel watermarkLabel;
    JLabel unrestrictedLabel;
    LinkLabel perpetualLink;
    LinkLabel subscriptionLink;
    JButton proxyButton;
    JButton getCodeButton;
    JButton registerButton;
    JLabel purchasedLabel;
    JButton inputLicenseButton;

    public ActivationPage2(LicenseDialog context) {
        super(context);
        LanguageManager lm = LanguageManager.getInstance();
        setLayout(new BorderLayout());

        JPanel registerPanel = new JPanel(new RegisterPanelLayout(this));
        registerPanel.setOpaque(false);
        limitationLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("The community edition is free for non-commercial use.")), new Color(64, 64, 64), 16);
        watermarkLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("Diagrams it prints and exports carry a watermark.")), new Color(64, 64, 64), 16);
        unrestrictedLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("For unrestricted use:")), new Color(64, 64, 64), 16);
        // SubscriptionLink opens the perpetual licence's page and PerpetualLicenseLink the
        // subscription's, so each link here is the one that opens the page its text names.
        perpetualLink = SwingUtil.applyColorAndFontSize(new SubscriptionLink(this, lm.translate("Perpetual License")), new Color(0, 108, 175), 16);
        subscriptionLink = SwingUtil.applyColorAndFontSize(new PerpetualLicenseLink(this, lm.translate("Subscription License")), new Color(0, 108, 175), 16);
        proxyButton = new JButton(lm.translate("Proxy..."));
        proxyButton.addActionListener(new ProxyConfigAction(this));
        getCodeButton = new JButton(lm.translate("Get Activation Code"));
        getCodeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openPerpetualLicenseUrl();
            }
        });
        registerPanel.add(limitationLabel);
        registerPanel.add(watermarkLabel);
        registerPanel.add(unrestrictedLabel);
        registerPanel.add(perpetualLink);
        registerPanel.add(subscriptionLink);
        registerPanel.add(proxyButton);
        registerPanel.add(getCodeButton);
        add(registerPanel, BorderLayout.CENTER);

        JPanel purchasedPanel = new PurchasedPanel(this, new CardNavigator(this));
        purchasedPanel.setOpaque(false);
        registerButton = SwingUtil.applyFontSize(new JButton(lm.translate("Register")), 18);
        registerButton.addActionListener(new EnterKeyActionListener(this));
        purchasedLabel = SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("Already purchased a license?")), new Color(64, 64, 64), 16);
        inputLicenseButton = new JButton(lm.translate("Input License"));
        inputLicenseButton.addActionListener(new InputLicenseAction(this));
        purchasedPanel.add(registerButton);
        purchasedPanel.add(purchasedLabel);
        purchasedPanel.add(inputLicenseButton);
        purchasedPanel.setPreferredSize(new Dimension(UiScale.getInstance().scale(LicenseDialog.PAGE_WIDTH),
                registerButton.getPreferredSize().height + purchasedLabel.getPreferredSize().height
                        + inputLicenseButton.getPreferredSize().height + UiScale.getInstance().scale(60)));
        add(purchasedPanel, BorderLayout.SOUTH);
    }

    @Override
    public String getTitle() {
        return LanguageManager.getInstance().translate("Community Edition");
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] {createCloseButton()};
    }

    JLabel getUnrestrictedLabel() {
        return unrestrictedLabel;
    }

    /** Registers the community edition; once the dialog's licence check passes, the finish page comes up. */
    void submitRegistration() {
        if (getContext().checkLicense(null, null, null, Credentials.Community)) {
            SwingUtilities.invokeLater(new HideRunnable(this));
            getContext().pushPage(new ActivationSuccess(getContext()));
        }
    }

    /** Input License: the choice of licence, once the button's event is over. */
    void onCancel2() {
        SwingUtilities.invokeLater(new ControllerRunnable(this));
    }

    void showLicenseInput() {
        getContext().pushPage(getContext().createPage());
    }

    void openPerpetualLicenseUrl() {
        open(LicenseResources.getPerpetualPurchaseUrl());
    }

    void openSubscriptionUrl() {
        open(LicenseResources.getSubscriptionPurchaseUrl());
    }

    private void open(String url) {
        try {
            Browser.open(url);
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
