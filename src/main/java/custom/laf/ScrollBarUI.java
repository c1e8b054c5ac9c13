/*
 * Paints scroll bars with a bordered gradient thumb carrying a three-ridge grip, and with
 * ArrowButton instances at both ends. The preferred thickness is fixed at 15 pixels to match those
 * buttons. paintThumb also outlines the whole bar each time it runs, and it draws the grip lines
 * across or along the bar depending on orientation. GRIP_SHADOW_COLOR is shared with ArrowButton
 * for its pressed fill.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import v.linuxlaf.LinuxLookAndFeel;

public class ScrollBarUI extends BasicScrollBarUI {

    public static final Color TRACK_BORDER_COLOR = new Color(115, 115, 115);

    /**
     * Read once, when the class is initialised, from the look and feel's palette, so later palette
     * changes do not reach these constants.
     */
    public static final Color TRACK_START_COLOR = LinuxLookAndFeel.getInstance().getPalette().getControlColors().getThumbColor();

    /**
     * Each channel is 16 darker; for example, (200,200,200) becomes (184,184,184). Every start
     * channel must be at least 16, since Color throws IllegalArgumentException for negative
     * components.
     */
    public static final Color TRACK_END_COLOR = new Color(TRACK_START_COLOR.getRed() - 16, TRACK_START_COLOR.getGreen() - 16, TRACK_START_COLOR.getBlue() - 16);

    /**
     * Static, and replaced by a new gradient on every thumb paint.
     */
    private static GradientPaint thumbPaint;

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    /**
     * Package-visible so that ArrowButton can fill a pressed button with the same grey.
     */
    static Color GRIP_SHADOW_COLOR = new Color(177, 177, 177);
    private static Color GRIP_HIGHLIGHT_COLOR = Color.WHITE;

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        JScrollBar bar = (JScrollBar) c;

        /*
         * Outline the entire scrollbar.
         */
        g.setColor(new Color(153, 153, 153));
        g.drawRect(0, 0, c.getWidth(), c.getHeight());

        final int y = thumbBounds.y;
        final int h = thumbBounds.height;
        final int w = thumbBounds.width;
        final int x = thumbBounds.x;

        // The bar outline is drawn before this check, so an empty thumb or a disabled bar still
        // gets the outline but no thumb.
        if (thumbBounds.isEmpty() || !bar.isEnabled()) {
            return;
        }
        int orientation = bar.getOrientation();

        if (orientation == JScrollBar.VERTICAL) {
            g.setColor(TRACK_BORDER_COLOR);
            g.drawRect(thumbBounds.x, thumbBounds.y, thumbBounds.width - 1,
                    thumbBounds.height - 1);
            // The gradient runs diagonally from the thumb's top-left to its bottom-right corner,
            // lightening the top-left.
            thumbPaint = new GradientPaint(thumbBounds.x, thumbBounds.y, TRACK_START_COLOR, thumbBounds.x + thumbBounds.width, thumbBounds.y + thumbBounds.height, TRACK_END_COLOR);
            ((Graphics2D) g).setPaint(thumbPaint);
            // Inset by one pixel so the border drawn just before stays visible.
            g.fillRect(thumbBounds.x + 1, thumbBounds.y + 1, thumbBounds.width
                    - 2, thumbBounds.height - 2);

            // White lines along the inner top and left edges give a raised look.
            g.setColor(Color.WHITE);
            g.drawLine(thumbBounds.x + 1, thumbBounds.y + 1, thumbBounds.x
                    + thumbBounds.width - 2, thumbBounds.y + 1);
            g.drawLine(thumbBounds.x + 1, thumbBounds.y + 2, thumbBounds.x + 1,
                    thumbBounds.y + thumbBounds.height - 2);
            /*
             * Set some constants and compute the starting Y, and ending X,
             * coordinates for drawing the grip.
             */
            final int gripHeight = 8;
            // Centres the 8-row grip in the thumb. For example, y=40 and h=60 give startY = 66, so
            // the grip covers rows 66 to 73.
            int startY = y + (h - gripHeight) / 2;
            int endX = x + w - 4;

            g.setColor(GRIP_SHADOW_COLOR);
            // Shadow rows at 0, 3 and 6, with highlights right below at 1, 4 and 7, form three
            // ridges. They start at the fixed x=3, not at the thumb's x.
            g.drawLine(3, startY, endX, startY);
            g.drawLine(3, startY + 3, endX, startY + 3);
            g.drawLine(3, startY + 6, endX, startY + 6);

            g.setColor(GRIP_HIGHLIGHT_COLOR);
            g.drawLine(3, startY + 1, endX, startY + 1);
            g.drawLine(3, startY + 4, endX, startY + 4);
            g.drawLine(3, startY + 7, endX, startY + 7);
        } else {
            g.setColor(TRACK_BORDER_COLOR);
            g.drawRect(thumbBounds.x, thumbBounds.y, thumbBounds.width - 1,
                    thumbBounds.height - 1);
            thumbPaint = new GradientPaint(thumbBounds.x, thumbBounds.y, TRACK_START_COLOR, thumbBounds.x + thumbBounds.width, thumbBounds.y + thumbBounds.height, TRACK_END_COLOR);
            ((Graphics2D) g).setPaint(thumbPaint);
            g.fillRect(thumbBounds.x + 1, thumbBounds.y + 1, thumbBounds.width
                    - 2, thumbBounds.height - 2);

            g.setColor(Color.WHITE);
            g.drawLine(thumbBounds.x + 1, thumbBounds.y + 1, thumbBounds.x
                    + thumbBounds.width - 2, thumbBounds.y + 1);
            g.drawLine(thumbBounds.x + 1, thumbBounds.y + 2, thumbBounds.x + 1,
                    thumbBounds.y + thumbBounds.height - 2);

            /*
             * Set some constants and compute the starting X, and ending Y,
             * coordinates for drawing the grip.
             */
            final int gripWidth = 8;
            // Mirrors the vertical case: the 8-column grip is centred across the thumb's width,
            // and its lines run from y=3 to 4 pixels before the thumb's end.
            int startX = x + (w - gripWidth) / 2;
            int endY = y + h - 4;

            g.setColor(GRIP_SHADOW_COLOR);
            g.drawLine(startX, 3, startX, endY);
            g.drawLine(startX + 3, 3, startX + 3, endY);
            g.drawLine(startX + 6, 3, startX + 6, endY);

            g.setColor(GRIP_HIGHLIGHT_COLOR);
            g.drawLine(startX + 1, 3, startX + 1, endY);
            g.drawLine(startX + 4, 3, startX + 4, endY);
            g.drawLine(startX + 7, 3, startX + 7, endY);
        }
    }

    @Override
    protected JButton createIncreaseButton(int orientation) {
        // Both ends use ArrowButton; the orientation argument decides which way its triangle
        // points.
        return new ArrowButton(orientation);
    }

    @Override
    protected JButton createDecreaseButton(int orientation) {
        return new ArrowButton(orientation);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension dim = super.getPreferredSize(c);
        // Only the cross-axis size is fixed at 15, matching ArrowButton's preferred size. The
        // length along the bar comes from the superclass.
        if (((JScrollBar) c).getOrientation() == JScrollBar.VERTICAL) {
            return new Dimension(15, dim.height);
        } else {
            return new Dimension(dim.width, 15);
        }
    }

    public static ComponentUI createUI(final JComponent c) {
        return new ScrollBarUI();
    }
}
