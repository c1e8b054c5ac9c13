/*
 * Shows the current subscription licence: an edition line with a red expired message, the
 * subscription title, and a bordered details box. The box holds the username, the expiry date, a
 * Change License button and, for non-temporary subscriptions, an Extend Subscription link. The
 * button area sits in a card panel that the extension flow replaces. The link calls
 * checkExtension, which shows a Continue prompt when the extension page opens. Continue runs
 * continueLicense, which moves to the success page if verifySubscription passes and otherwise
 * shows a not-finished message with another Continue. SubscriptionPageLayout positions the four
 * top-level components through the package-visible fields.
 */
package app.license.ui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.util.UiScale;

public class SubscriptionLicensePage extends LicensePage {

    /**
     * SubscriptionPageLayout reads these fields, which initComponents assigns.
     */
    JLabel titleLabel;

    JPanel detailsPanel;
    JLabel expiredMessage;

    JLabel expiredIcon;
    /**
     * Together these hold the swappable button area inside the details box.
     */
    private CardLayout cardLayout;
    private JPanel cardPanel;

    public SubscriptionLicensePage(LicenseDialog frame) {
        super(frame);
        // initComponents is overridable and runs inside the constructor, so a subclass override
        // runs before that subclass's own field initialisers.
        initComponents();
    }

    protected void initComponents() {
        setLayout(new SubscriptionPageLayout(this));
        LanguageManager lm = LanguageManager.getInstance();

        titleLabel = new JLabel(lm.translate("Subscription License"), LicenseResources.getSubscriptionLargeIcon(), SwingConstants.CENTER);
        titleLabel = SwingUtil.applyColorAndFontSize(titleLabel, Color.BLACK, 17);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        titleLabel.setIconTextGap(16);

        // The username label shows the key's vendor and the expiry label shows the key's date;
        // both are filled only when a key is present.
        LicenseKey key = getContext().getLicenseKey();
        JLabel usernameLabel = SwingUtil.applyFontSize(new JLabel(), 16);
        JLabel expiryLabel = SwingUtil.applyFontSize(new JLabel(), 16);

        if (key != null) {
            usernameLabel.setText(key.getVendor());
            // The pattern gives the full month name in the default locale, a two-digit day and a
            // four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy");
            expiryLabel.setText(sdf.format(key.getDate()));
        }

        JButton changeBtn = new JButton(lm.translate("Change License"));
        changeBtn.addActionListener(new ChangeLicenseListener(this));

        ExtendSubscriptionLink extendLink = null;
        // The extend link is created only for a non-temporary subscription. When extendLink is
        // null, the button panel below holds only the Change License button.
        if (!getContext().getLicenseKey().isSubscriptionTemp()) {
            extendLink = new ExtendSubscriptionLink(this, lm.translate("Extend Subscription"));
            SwingUtil.applyColorAndFontSize(extendLink, new Color(0, 108, 175), 16);
        }

        int row = 0;
        detailsPanel = new JPanel();
        // Puts a grey rounded border with a light grey fill around the details grid, with all
        // sizes scaled through UiScale.
        RoundedBorder rb = new RoundedBorder(new Color(128, 128, 128), UiScale.getInstance().scale(16), UiScale.getInstance().scale(20), UiScale.getInstance().scale(16), UiScale.getInstance().scale(20));
        rb.setArcHeight(UiScale.getInstance().scale(8));
        rb.setArcWidth(UiScale.getInstance().scale(8));
        rb.setFillColor(new Color(224, 224, 224));
        detailsPanel.setBorder(rb);
        detailsPanel.setLayout(new GridBagLayout());
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the heading spans every column.
        detailsPanel.add(SwingUtil.applyColorAndFontSize(new JLabel(lm.translate("Subscription Information:")), Color.BLACK, 18),
                new GridBagConstraints(0, row++, 0, 1, 0, 0, GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0));

        // Labels sit in column 0 and their values in column 1. The values have weightx 1 and take
        // the remaining width, and the row advances only on the value.
        detailsPanel.add(new JLabel(lm.translate("Username:")),
                new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(18, 0, 0, 0)), 0, 0));
        detailsPanel.add(usernameLabel,
                new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(18, 16, 0, 0)), 0, 0));
        detailsPanel.add(new JLabel(lm.translate("Expiry date:")),
                new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, UiScale.getInstance().scaleInsets(new Insets(18, 0, 0, 0)), 0, 0));
        detailsPanel.add(expiryLabel,
                new GridBagConstraints(1, row++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(18, 16, 0, 0)), 0, 0));

        JPanel buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setOpaque(false);
        buttonPanel.setBorder(UiScale.getInstance().createScaledBorder(40, 0, 0, 0));
        // Both branches add changeBtn at column 0. The link, when present, goes in column 1 with a
        // scaled 24-pixel left gap.
        if (extendLink == null) {
            buttonPanel.add(changeBtn,
                    new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 0, new Insets(0, 0, 0, 0), 0, 0));
        } else {
            buttonPanel.add(changeBtn,
                    new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 0, new Insets(0, 0, 0, 0), 0, 0));
            buttonPanel.add(extendLink,
                    new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, 0, UiScale.getInstance().scaleInsets(new Insets(0, 24, 0, 0)), 0, 0));
        }

        // The button panel starts as the only card, and the extension flow replaces it.
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        cardPanel.setOpaque(false);
        cardPanel.add(buttonPanel, "buttonPanel");
        cardLayout.show(cardPanel, "buttonPanel");

        // Spans all columns like the heading, with a scaled 30-pixel top gap.
        detailsPanel.add(cardPanel,
                new GridBagConstraints(0, row++, 0, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(30, 0, 0, 0)), 0, 0));

        // This filler has weighty 1, so it takes the spare height and keeps the content at the top
        // of the box.
        detailsPanel.add(new JLabel(),
                new GridBagConstraints(0, row++, 10, 1, 1, 1, GridBagConstraints.CENTER, 0, new Insets(0, 0, 0, 0), 0, 0));


        // Shows the edition name in dark grey; the layout centres it above the expired message.
        expiredIcon = SwingUtil.applyColorAndFontSize(new JLabel(LicenseResources.getEditionName()), new Color(64, 64, 64), 20);
        add(expiredIcon);

        expiredMessage = new JLabel(lm.translate("Your subscription is expired"));
        expiredMessage = SwingUtil.applyColorFontSizeStyle(expiredMessage, Color.RED, 30, Font.BOLD);
        add(expiredMessage);

        add(titleLabel);
        add(detailsPanel);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * The prompt appears only when openExtendSubscriptionPage returns true. On false, the button
     * area stays as it is.
     */
    protected void checkExtension() {
        if (getContext().openExtendSubscriptionPage()) {
            showExtensionPrompt();
        }
    }

    protected void showNotFinishedPanel() {
        JPanel notFinishedPanel = new JPanel(new GridBagLayout());
        notFinishedPanel.setOpaque(false);

        // The context's extension URL becomes the target of the link inside the message.
        String extendUrl = getContext().getExtendSubscriptionUrl();

        MessageArea messageArea = new MessageArea("Please finish the extension of subscription at <a href=\"" + extendUrl + "\">Acme Modeler Online Store</a> before clicking \"Continue\".", Color.RED, 16);
        notFinishedPanel.add(messageArea,
                new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));


        JButton continueBtn = new JButton(LanguageManager.getInstance().translate("Continue"));
        continueBtn.addActionListener(new ContinueAfterFinishListener(this));

        notFinishedPanel.add(continueBtn,
                new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, 0, UiScale.getInstance().scaleInsets(new Insets(24, 0, 0, 0)), 0, 0));

        // removeAll drops the current card, whether it is the button panel or the earlier prompt,
        // so the Change License button does not return on this page instance. validate then lays
        // out the new card.
        cardPanel.removeAll();
        cardPanel.add(notFinishedPanel, "notFinished");
        cardLayout.show(cardPanel, "notFinished");
        validate();
    }

    protected void continueLicense() {
        // verifySubscription(true) decides the branch. False shows the not-finished card, whose
        // Continue calls this method again, so the user can retry as often as needed. True
        // replaces the page with ActivationSuccess.
        if (!getContext().verifySubscription(true)) {
            showNotFinishedPanel();
        } else {
            getContext().showPage(new ActivationSuccess(getContext()));
        }
    }

    protected void showExtensionPrompt() {
        JPanel finishPanel = new JPanel(new GridBagLayout());
        finishPanel.setOpaque(false);
        // The prompt names the edition and is not passed through translate.
        finishPanel.add(SwingUtil.applyColorAndFontSize(new InfoTextArea("If you have extended subscription, click \"Continue\" to start " + LicenseResources.getEditionName()), new Color(96, 96, 96), 16),
                new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));


        JButton continueBtn = new JButton(LanguageManager.getInstance().translate("Continue"));
        continueBtn.addActionListener(new ContinueAfterExtendListener(this));

        finishPanel.add(continueBtn,
                new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER, 0, UiScale.getInstance().scaleInsets(new Insets(24, 0, 0, 0)), 0, 0));

        // Swaps the cards the same way as showNotFinishedPanel, but under the card name
        // "continue".
        cardPanel.removeAll();
        cardPanel.add(finishPanel, "continue");
        cardLayout.show(cardPanel, "continue");
        validate();
    }

    /** Leaves this licence for the choice between a perpetual and a subscription licence. */
    protected void changeLicense() {
        getContext().pushPage(new LicenseChoicePanel(getContext()));
    }

}
