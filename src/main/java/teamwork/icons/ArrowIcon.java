/*
 * Paints a fixed 16x16 yellow arrow pointing down, filled first and then outlined in a darker
 * yellow. The antialiasing hint is read before drawing and put back at the end, so the caller's
 * Graphics keeps its own setting.
 */
package teamwork.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class ArrowIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g;
        Object oldAntiAliasingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            
        // Moving the origin lets the polygon use coordinates relative to the icon's corner; the
        // matching translate below undoes it.
        g.translate(x,y);
        // The shaft spans x 6 to 10 from y 3 down to y 8, where the head widens to x 3..13 and
        // narrows to the tip at (8,13).
        Polygon polygon = new Polygon(new int[]{6, 10, 10, 13, 8, 8, 3, 6}, new int[]{3, 3, 8, 8, 13, 13, 8, 8}, 8);
        g.setColor(Color.YELLOW);
        g.fillPolygon(polygon);
        g.setColor(Color.YELLOW.darker());
        g.drawPolygon(polygon);
        g.translate(-x,-y);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,oldAntiAliasingHint);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
