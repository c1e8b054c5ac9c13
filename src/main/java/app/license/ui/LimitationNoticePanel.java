package app.license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.browser.Browser;
import app.util.Logger;

/**
 * One purchase option of the evaluation page: its icon and name over its price (HTML), opening
 * the option's store page when clicked.
 */
class LimitationNoticePanel extends JPanel {
    final EvaluationPage owner;
    final String url;

    LimitationNoticePanel(EvaluationPage owner, String title, String priceHtml, String url, Icon icon,
        int titleSize, int textSize) {
        super(new GridBagLayout());
        this.owner = owner;
        this.url = url;
        setOpaque(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        JLabel titleLabel = SwingUtil.applyColorAndFontSize(new JLabel(title, icon, JLabel.LEFT), Color.BLACK, titleSize);
        JLabel priceLabel = SwingUtil.applyColorAndFontSize(new JLabel("<html>" + priceHtml + "</html>"),
            new Color(64, 64, 64), textSize);
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(priceLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(4, 0, 0, 0), 0, 0));

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                open();
            }
        });
    }

    void open() {
        try {
            Browser.open(url);
        } catch (Throwable t) {
            Logger.error(t);
        }
    }
}
