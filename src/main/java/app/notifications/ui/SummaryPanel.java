/*
 * Shows a fixed-height light-grey strip with an icon label and a bold name label. Both are placed
 * by hand in doLayout, not by a layout manager. The avatar and status getters return the same two
 * labels as the icon and name getters.
 */
package app.notifications.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.notify.SelritiaPanel;
import app.util.UiScale;

class SummaryPanel extends JPanel {

    /**
     * All sizes are scaled once, when the class loads, so a later change in scale does not reach
     * them.
     */
    private static final int ICON_SIZE = UiScale.getInstance().scale(50);
    private static final int PADDING = UiScale.getInstance().scale(10);
    private static final int GAP = UiScale.getInstance().scale(8);
    private static final int TITLE_OFFSET = UiScale.getInstance().scale(8);
    
    private static final Color BACKGROUND_COLOR = new Color(0xf7, 0xf7, 0xf7);
    private static final Font nameFont = UiScale.getInstance().scaleFont(new Font(SelritiaPanel.defaultFontName, Font.BOLD, 14));
    private static final Color nameColor = new Color(95,95,95);
    
    private final JLabel iconLabel;
    /**
     * @return the iconLabel
     */
    public JLabel getIconLabel() {
        return iconLabel;
    }

    /**
     * @return the nameLabel
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    private final JLabel nameLabel;

    /** The label of the user's avatar: the icon label. */
    public JLabel getAvatarLabel() {
        return iconLabel;
    }

    /** The label a status is shown in: the name label. */
    public JLabel getStatusLabel() {
        return nameLabel;
    }
    
    private final NotificationPanel owner;
    
    public SummaryPanel(NotificationPanel owner) {
        this.owner = owner;
        // With a null layout, the children get their bounds only from doLayout.
        setLayout(null);
        // A width of zero leaves the width to the parent; the height is a scaled 67.
        setPreferredSize(UiScale.getInstance().scaleDimension(new Dimension(0, 67)));
        setBackground(BACKGROUND_COLOR);
        add(iconLabel = new JLabel());
        iconLabel.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
        add(nameLabel = new SummaryNameLabel(this));
        nameLabel.setFont(nameFont);
        nameLabel.setForeground(nameColor);
    }

    @Override
    public void doLayout() {
        final int width = getWidth();
        final int height = getHeight();
        
        Dimension iconSize = iconLabel.getPreferredSize();
        // The icon sits PADDING from the left and is centred vertically. Unscaled, a height of 67
        // and an icon of 50 give y = 33 - 25 = 8.
        iconLabel.setBounds(
                PADDING, 
                (height / 2 ) - (iconSize.height / 2),
                iconSize.width, 
                iconSize.height);
        
        Dimension nameSize = nameLabel.getPreferredSize();
        int offsetX = iconLabel.getX() + iconLabel.getWidth() + GAP;
        
        // The name gets the room to the right of the icon, capped at its preferred width.
        // Unscaled, with a width of 360 the offset is 10 + 50 + 8 = 68, leaving 292. In a panel
        // narrower than the offset this value drops to zero or below.
        int nameWidth = width - offsetX;
        if( nameWidth > nameSize.width ) {
            nameWidth = nameSize.width;
        }

        // The name's top is TITLE_OFFSET below the icon's top, so it is not centred like the icon.
        nameLabel.setBounds(
                offsetX, 
                iconLabel.getY() + TITLE_OFFSET, 
                nameWidth,
                nameSize.height);
    }
}
