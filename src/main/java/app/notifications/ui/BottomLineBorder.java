/*
 * Border that paints only a solid bar of the given thickness and colour along a component's bottom
 * edge. It reserves exactly that many pixels of bottom inset, so laid-out content stays clear of
 * the bar.
 */
package app.notifications.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

class BottomLineBorder implements Border {

    private final int thickness;
    private final Color color;
    private final Insets insets;

    public BottomLineBorder(int thickness, Color color) {
        this.thickness = thickness;
        this.color = color;
        // One Insets object is built here and returned by every getBorderInsets call.
        this.insets = new Insets(0, 0, this.thickness, 0);
    }

    @Override
    public Insets getBorderInsets(Component component) {
        return insets;
    }

    @Override
    public boolean isBorderOpaque() {
        return true;
    }

    @Override
    public void paintBorder(final Component comp, final Graphics g, final int x, final int y, final int width, final int height) {
        final Color oldColor = g.getColor();
        try {
            g.setColor(this.color);
            // Example: with height 38 and thickness 3, rows 35 to 37 of the border area are
            // filled. The caller's colour is restored in finally even if filling throws.
            g.fillRect(x, y + height - this.thickness, width, this.thickness);
        } finally {
            g.setColor(oldColor);
        }
    }
}
