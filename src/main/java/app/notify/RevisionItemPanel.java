/*
 * Row with a 32x32 scaled icon on the left, a bold title beside it and a date flush right, laid
 * out by hand. The preferred height is the icon's height plus the vertical border insets plus 6
 * scaled pixels. The preferred width holds only the horizontal insets, so the width comes from the
 * container. setSelected switches the title and date between the list's selected and normal
 * foreground colours.
 */
package app.notify;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.style.Styles;
import app.util.UiScale;

class RevisionItemPanel extends JPanel {
    private IconPanel iconView;
    private JLabel dateLabel;

    private JLabel titleLabel;

    public JLabel getDateLabel() {
		return dateLabel;
	}
	public JLabel getTitleLabel() {
		return titleLabel;
	}

    public RevisionItemPanel() {
        setLayout(null);
        add(iconView = new IconPanel(UiScale.getInstance().scaleSize(new Dimension(32, 32))));
        add(dateLabel = new JLabel());
        add(titleLabel = new JLabel());
        Styles.applyBorder(titleLabel, SelritiaPanel.darkPurpleColor, 14.0F, Font.BOLD);
        Styles.applyFont(dateLabel, SelritiaPanel.midGrayColor, 12.0F);
        setOpaque(false);
    }


    /**
     * Also used by NumberedFieldRow so that its value text lines up with this gap.
     */
    static final int gap = UiScale.getInstance().scale(9);
    @Override
    public Dimension getPreferredSize() {
        int w = 0;
        int h = 0;

        h = iconView.getPreferredSize().height;
        Border b = getBorder();
        if(b != null) {
            Insets i = b.getBorderInsets(this);
            if(i != null) {
                w += i.left + i.right;
                h += i.top + i.bottom;
            }
        }
        // Adds 6 scaled pixels of spacing below the icon.
        h += UiScale.getInstance().scale(6);
        return new Dimension(w, h);
    }

    public void doLayout() {
        int w = getWidth();
        int h = getHeight();
        int top = 0;
        int left = 0;
        int bottom = h;
        int right = w;

        Border b = getBorder();
        if (b != null) {
            Insets i = b.getBorderInsets(this);
            if (i != null) {
                top = i.top;
                left = i.left;

                bottom -= i.bottom;
                right -= i.right;
            }
        }

        Dimension d = iconView.getPreferredSize();
        iconView.setBounds(left, top, d.width, d.height);

        d = dateLabel.getPreferredSize();
        // The date is placed at its preferred width against the right edge inside the border.
        dateLabel.setBounds(right - d.width, top, d.width, d.height);

        d = titleLabel.getPreferredSize();
        // The title fills the space from the gap after the icon to the date; with width 300, icon
        // at x 0 width 32, gap 9 and date width 80, it gets 300-32-9-80 = 179.
        int tw = w - iconView.getX() - iconView.getWidth() - gap;
        titleLabel.setBounds(iconView.getX() + iconView.getWidth() + gap, top,
            tw - dateLabel.getWidth(), d.height);
    }

    public void setIcon(Icon i) {
        iconView.setIcon(i);
    }
    public void setDate(long date) {
        String datestr = SelritiaPanel.formatDate(new Date(date));
        dateLabel.setText(datestr);
    }
    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setImage(Image image) {
        // A null image clears the icon.
        setIcon(image != null ? new ImageIcon(image) : null);
    }

    public void setSelected(boolean selected) {
        Color fg = UIManager.getColor(selected ? "List.selectionForeground" //$NON-NLS-1$
            : "List.foreground"); //$NON-NLS-1$
        titleLabel.setForeground(fg);
        dateLabel.setForeground(fg);
    }
}
