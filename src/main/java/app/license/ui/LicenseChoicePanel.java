package app.license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;

/**
 * The page where the user picks a licence type: a perpetual licence, activated with a name and
 * email, or a subscription, signed in to. Each is a card; a click on it opens the type's page.
 */
public class LicenseChoicePanel extends TitledPage {

    private OptionCard perpetualCard;
    private OptionCard subscriptionCard;

    public LicenseChoicePanel(LicenseDialog context) {
        super(context);
    }

    @Override
    protected String getTitle4() {
        return LanguageManager.getInstance().translate("Please select license type.");
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] {createCloseButton()};
    }

    public OptionCard getPerpetualCard() {
        if (perpetualCard == null) {
            perpetualCard = new OptionCard(LanguageManager.getInstance().translate("Perpetual License"),
                    LicenseResources.getPerpetualLargeIcon(), false);
        }
        return perpetualCard;
    }

    public OptionCard getSubscriptionCard() {
        if (subscriptionCard == null) {
            subscriptionCard = new OptionCard(LanguageManager.getInstance().translate("Subscription License"),
                    LicenseResources.getSubscriptionLargeIcon(), true);
        }
        return subscriptionCard;
    }

    @Override
    protected JComponent createBody() {
        JPanel body = new JPanel(new GridLayout(1, 2, 24, 0));
        body.setOpaque(false);
        body.setBorder(BorderFactory.createEmptyBorder(40, 60, 40, 60));
        body.add(getPerpetualCard());
        body.add(getSubscriptionCard());
        return body;
    }

    @Override
    public void reset() {
        getPerpetualCard().reset();
        getSubscriptionCard().reset();
    }

    /** Opens the page of the type picked: the subscription's sign-in, or the perpetual activation. */
    void select(boolean subscription) {
        if (subscription) {
            getContext().pushPage(new LicenseSignInPage(getContext()));
        } else {
            getContext().pushPage(new PerpetualLicensePage(getContext()));
        }
    }

    /** A licence type's card: its label, which an animation may move, and the click that picks it. */
    public class OptionCard extends JPanel {

        private final JLabel label;
        private Point home;

        OptionCard(String text, Icon icon, final boolean subscription) {
            super(null);
            setOpaque(false);
            setBorder(BorderFactory.createLineBorder(new Color(128, 128, 128)));
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            label = SwingUtil.applyColorAndFontSize(new JLabel(text, icon, SwingConstants.CENTER), Color.BLACK, 20);
            label.setVerticalTextPosition(SwingConstants.BOTTOM);
            label.setHorizontalTextPosition(SwingConstants.CENTER);
            add(label);
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    select(subscription);
                }
            });
        }

        public JLabel getLabel() {
            return label;
        }

        @Override
        public void doLayout() {
            java.awt.Dimension size = label.getPreferredSize();
            home = new Point((getWidth() - size.width) / 2, (getHeight() - size.height) / 2);
            label.setBounds(home.x, home.y, size.width, size.height);
        }

        /** Puts the label back in the card's middle, where an animation may have moved it from. */
        public void reset() {
            if (label.getParent() != this) {
                add(label);
            }
            label.setVisible(true);
            revalidate();
            repaint();
        }
    }
}
