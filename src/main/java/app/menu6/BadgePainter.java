/*
 * Paints a rounded count badge over a component when the shared badge count is positive.
 * Subclasses supply the component's size, the vertical position and whether the badge should be
 * drawn in colour. The badge is drawn into an offscreen image the size of the component, greyed
 * when inactive, and then copied onto the component's graphics at its origin. setBadgeCount
 * updates the count for every painter at once and also passes it to BadgeDisplay.
 */
package app.menu6;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.SwingUtilities;

import app.diagram11.BadgeDisplay;

public abstract class BadgePainter {

    public final static int CENTER = 0;
    public final static int TOP = 1;
    public final static int BOTTOM = 3;

    /**
     * Static, so every painter shows the same count. Owners repaint to pick up a change.
     */
    private static int badgeCount = 0;

    /**
     * The stored count is read only when a badge is next painted, so the owning components must
     * repaint to show a change.
     */
    public static void setBadgeCount(int badgeCount) {
        BadgePainter.badgeCount = badgeCount;
        // Update View
        BadgeDisplay.setNotificationCount(badgeCount);
    }

    private static int getBadgeCount() {
        return badgeCount;
    }

    protected abstract Dimension getComponentSize();

    protected abstract int getPosition();

    protected abstract boolean isActive();

    public void paintBadge(Graphics g) {
        int count = getCount();
        // A zero or negative count draws nothing.
        if (count > 0) {
            Dimension s = getComponentSize();
            int position = getPosition();

            BufferedImage bufferedImage = new BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = (Graphics2D) bufferedImage.getGraphics();

            try {
                Font badgeFont = new Font("Dialog", Font.BOLD, 9);
                g2d.setFont(badgeFont);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                FontMetrics fontMetrics = g2d.getFontMetrics();

                String s1 = String.valueOf(count);
                int txtW = SwingUtilities.computeStringWidth(fontMetrics, s1);
                // The pill is at least 8 pixels wide plus 10 pixels of padding, so a one-digit
                // count still gives a rounded shape.
                int l = Math.max(txtW, 8);

                int top, bottom, left, right;
                int padding;

                int h = 18;
                // The badge is 18 pixels high. TOP places it 3 pixels from the top, BOTTOM places
                // it 3 pixels above the bottom, and CENTER centres it vertically. For example, a
                // component 24 pixels high gives CENTER a top and a padding of (24 - 18) / 2 = 3.
                if (TOP == position) {
                    padding = 3;
                    top = padding;
                } else if (BOTTOM == position) {
                    padding = 3;
                    top = s.height - h - padding;
                } else {
                    padding = (s.height - h) / 2;
                    top = padding;
                }


                bottom = top + h;
                right = s.width - padding;
                // The right edge sits the padding in from the component's right edge. For example,
                // a width of 100, a padding of 3 and a text width of 6 give right = 97 and left =
                // 97 - 8 - 10 = 79.
                left = right - l - 10;

                // This centres the text horizontally in the pill. The vertical value centres the
                // text's height on the pill's middle, 9 pixels below its top.
                int horizontalTextPosition = (int) Math.round(left + (right - left - txtW) / 2.0);
                int v = (int) Math.round(top + 9 -
                        fontMetrics.getHeight() / 2.0 + (fontMetrics.getHeight() - fontMetrics.getDescent()));

                g2d.setColor(Color.WHITE);
                // A white rounded rectangle one pixel larger on each side sits under the filled
                // pill and forms its outline.
                g2d.fillRoundRect(left - 1, top - 1, (right - left) + 2, (bottom - top) + 2, 20, 20);
                g2d.setColor(new Color(75, 52, 112));
                g2d.fillRoundRect(left, top, right - left, bottom - top, 18, 18);
                g2d.setColor(Color.WHITE);

                g2d.drawString(String.valueOf(count), horizontalTextPosition, v - 1);
            } finally {
                g2d.dispose();
            }
            // An inactive owner gets a greyed copy of the badge.
            Image image = isActive() ? bufferedImage : GrayFilter.createDisabledImage(bufferedImage);
            g.drawImage(image, 0, 0, null);
        }
    }

    protected int getCount() {
        return getBadgeCount();
    }

}
