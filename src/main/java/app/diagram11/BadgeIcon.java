/*
 * Wraps a resizable icon and paints a count, supplied by a subclass through getCount, as a red
 * rounded badge over it. paintIcon asks for the count on every paint and always draws the wrapped
 * icon; only a positive count adds the badge. The reported width is the wrapped width plus
 * BadgeDisplay.scaledIntPadding, and the badge is placed against that widened right edge. The
 * caller's font and colour are put back in a finally block once painting ends.
 */
package app.diagram11;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

abstract class BadgeIcon implements ResizableIcon
{
    final BadgeDisplay display;
    private final ResizableIcon icon;
    
    public BadgeIcon(final BadgeDisplay display, final ResizableIcon icon) {
        super();
        this.display = display;
        this.icon = icon;
    }
	
	protected abstract int getCount();
	
	/**
	 * Draws nothing when graphics is not a Graphics2D; the last parameter is the top y coordinate.
	 */
	public void paintIcon(final Component component, final Graphics graphics, int x, final int n) {
        final int count = this.getCount();
        Graphics2D g2 = null;
        if (graphics instanceof Graphics2D) {
            g2 = (Graphics2D)graphics;
        }
        if (g2 != null) {
            final Font font = g2.getFont();
            final Color color = g2.getColor();
            try {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                // A count of zero or less draws no badge, and the icon is shifted right by half
                // the padding so it sits centred in the widened width.
                if (count > 0) {
                    this.icon.paintIcon(component, g2, x, n);
                    final Font deriveFont = font.deriveFont(Font.PLAIN, BadgeDisplay.scaledFloatPadding);
                    g2.setFont(deriveFont);
                    final FontMetrics fontMetrics = g2.getFontMetrics(deriveFont);
                    String s;
                    // Caps the text so the badge stays narrow: 150 shows "99+", 42 shows "42".
                    if (count > 99) {
                        s = String.valueOf(99) + "+";
                    } else {
                        s = String.valueOf(count);
                    }
                    // red rounded badge with the count at the top right corner
                    x += this.getIconWidth() - 0;
                    final int n2 = n;
                    final int computeStringWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
                    final int height = fontMetrics.getHeight();
                    // Badge width is the text width plus half the line height; with text width 14
                    // and height 12 the badge is 20 wide and spans x-20 to x.
                    final int n3 = computeStringWidth + height / 2;
                    // Arc width and height equal to the badge height give fully rounded ends.
                    final RoundRectangle2D.Double shape = new RoundRectangle2D.Double(x - n3, n2, n3, height, height, height);
                    g2.setColor(Color.RED);
                    g2.fill(shape);
                    // Centres the text horizontally; n5 works out to the badge top, so the
                    // baseline at top plus height minus descent keeps the glyphs inside the badge.
                    final int n4 = (int)(shape.getCenterX() - computeStringWidth / 2);
                    final int n5 = (int)(shape.getCenterY() - height / 2);
                    g2.setColor(Color.WHITE);
                    g2.drawString(s, n4, n5 + height - fontMetrics.getDescent());
                } else {
                    this.icon.paintIcon(component, g2, x + BadgeDisplay.scaledIntPadding / 2, n);
                }
            } finally {
                // Only colour and font are put back; the antialiasing hints set above stay on the
                // graphics.
                g2.setColor(color);
                g2.setFont(font);
            }
        }
    }
	
	/**
	 * Includes the padding so the badge, anchored to this width in paintIcon, has room on the
	 * right.
	 */
	public int getIconWidth() {
        return this.icon.getIconWidth() + BadgeDisplay.scaledIntPadding;
    }
	
	public void setDimension(final java.awt.Dimension dimension) {
        this.icon.setDimension(dimension);
    }

	public int getIconHeight() {
        return this.icon.getIconHeight();
    }
}
