/*
 * Page for evaluation users. It shows a continue-evaluating button with the days left and two
 * price offers, perpetual and subscription, in a grid. The grid is wrapped in a fading divider
 * panel that starts fully transparent and is faded in by a DelayedRefresh thread that createBody
 * starts. A HoverListener on the continue button drives highlighting through setHighlight and
 * clicks through onCardClick. A click then opens the limitations page or closes the dialog,
 * depending on closeOnDone.
 */
package app.license.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.util.UiScale;

public class EvaluationPage extends TitledPage {
    private JPanel contentPanel;
    /**
     * When null, continuing opens the limitations page; any non-null value closes and finishes the
     * dialog instead.
     */
    final Integer closeOnDone;
    private IconTextButton continueLabel;
    private LimitationNoticePanel perpetualOption;
    private LimitationNoticePanel subscriptionOption;
    FadingPanel cardPanel;

    public EvaluationPage(LicenseDialog context, Integer closeOnDone) {
        super(context);
        this.closeOnDone = closeOnDone;
    }

    @Override
    protected JComponent createBody() {

        contentPanel = new JPanel(new GridBagLayout());
        contentPanel.setOpaque(false);

        LanguageManager lm = LanguageManager.getInstance();

        // Prices show at least one decimal and an optional integer part: 49 becomes "49.0" and 0.5
        // becomes ".5".
        DecimalFormat df = new DecimalFormat("###.0");
        int daysLeft = getContext().getDaysLeft();

        // The button text has two lines, the second carrying the current count, e.g. "Continue
        // Evaluate\n14 days left".
        continueLabel = new IconTextButton(
            lm.translate("Continue Evaluate" + "\n" + daysLeft + " days left"),
            LicenseResources.getEvaluationIcon(), 24);

        perpetualOption = new LimitationNoticePanel(this, lm.translate("Perpetual License"),
            "<b>US$" + df.format(LicenseResources.getPrice()) + "</b> only",
            LicenseResources.getPerpetualPurchaseUrl(), LicenseResources.getPerpetualIcon(), 18,
            16);
        subscriptionOption = new LimitationNoticePanel(this, lm.translate("Subscription License"),
            "<b>US$" + df.format(LicenseResources.getSeats()) + "/month</b> only",
            LicenseResources.getSubscriptionPurchaseUrl(), LicenseResources.getSubscriptionIcon(),
            18, 16);

        int y = 0;

        // Row 0 holds the continue button across both columns; row 1 puts the two offers west and
        // east.
        contentPanel.add(continueLabel,
            new GridBagConstraints(0, y, 2, 1, 0, 0, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(40, 0, 0, 0)), 0, 0));

        y++;

        contentPanel.add(perpetualOption,
            new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(20, 0, 0, 0)), 0, 0));

        contentPanel.add(subscriptionOption,
            new GridBagConstraints(1, y, 1, 1, 0, 0, GridBagConstraints.EAST,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(20, 0, 0, 0)), 0, 0));

        y++;

        // Gridheight 0 is REMAINDER, and weights of 1 let this empty label take the spare space,
        // keeping the rows above toward the top.
        contentPanel.add(new JLabel(),
            new GridBagConstraints(0, y, 1, 0, 1, 1, GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE,
                                   UiScale.getInstance().scale(new Insets(0, 0, 40, 0)), 0, 0));

        continueLabel.addMouseListener(new HoverListener(this));

        cardPanel = new DividerPanel2(this, contentPanel);
        // Starts invisible; the thread started next waits 500 ms before fading it in, by which
        // time the panel has been returned and placed.
        cardPanel.setOpacity(0);

        DelayedRefresh dr = new DelayedRefresh(this);
        dr.start();

        return cardPanel;
    }

    /**
     * Only the continue button reacts; clicks on any other component are ignored.
     */
    protected void onCardClick(Component component) {
        if (component == continueLabel) {
            if (closeOnDone == null) {
                getContext().showPage(new EvaluationLimitationsPanel(getContext()));
            } else {
                getContext().setVisible(false);
                getContext().dispose();
                getContext().finish();
            }
        }
    }

    /**
     * Highlights the continue button only when it is the component passed in. Null, as from reset
     * or a mouse exit, clears it.
     */
    protected void setHighlight(IconTextButton component) {
        continueLabel.setSelected(component == continueLabel);
    }

    @Override
    public void reset() {
        setHighlight((IconTextButton) null);
    }

    @Override
    protected String getTitle4() {
        return LanguageManager.getInstance().translate("Would you like to take a look our product price list?");
    }

    @Override
    public String getSubtitle() {
        return LanguageManager.getInstance().translate("Thank you for evaluate");
    }
}
