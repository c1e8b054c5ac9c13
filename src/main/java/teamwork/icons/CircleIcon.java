/*
 * Paints a light-blue disc and then a black outline over it, offset by the given x and y, and
 * reports a fixed 16x16 size. The fill goes first so the outline stays visible on top.
 */
package teamwork.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Draws an 8x8 circle at (x+4,y+4) inside 16x16; antialiasing stays on
 * afterward.
 */
public class CircleIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {

        Graphics2D g2d = (Graphics2D)g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        // Same blue as the box in RoundedBoxIcon.
        g.setColor(new Color(117, 189, 232));
        g.fillOval(x + 4, y + 4, 8, 8);
        g.setColor(Color.BLACK);
        g.drawOval(x + 4, y + 4, 8, 8);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
