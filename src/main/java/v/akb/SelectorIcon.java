package v.akb;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * The selector tool's icon: an arrow pointer.
 */
public class SelectorIcon implements Icon {

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Polygon arrow = new Polygon(new int[] { 4, 4, 7, 9, 11, 9, 12 }, new int[] { 2, 14, 11, 15, 14, 10, 10 }, 7);
        arrow.translate(x, y);
        g.setColor(Color.WHITE);
        g.fillPolygon(arrow);
        g.setColor(Color.BLACK);
        g.drawPolygon(arrow);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
