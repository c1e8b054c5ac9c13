/*
 * Strokes an 18 by 18 icon from one closed outline. The outline is built on first use, kept in a
 * field, and drawn in icon-local coordinates after the graphics origin is shifted to the icon's
 * corner and back.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class ListIcon implements Icon {

    private GeneralPath path;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        GeneralPath path = getPath();
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(x, y);
        g2d.draw(path);
        g2d.translate(-x, -y);
    }

    /**
     * The outline is traced in integer units within x 0..17 and y 1..15, starting with a tab
     * across the top from (3, 1) to (9, 1).
     */
    private GeneralPath getPath() {
        if (path == null) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo(3, 1);
            gp.lineTo(9, 1);
            gp.lineTo(9, 2);
            gp.lineTo(7, 4);
            gp.lineTo(5, 4);
            // The right edge then steps inward, with pointed tips at x 17, 16, 15 and 14 on rows
            // 5, 8, 11 and 14, each followed by a cut back to x 8 or 9.
            gp.lineTo(16, 4);
            gp.lineTo(17, 5);
            gp.lineTo(16, 6);
            gp.lineTo(8, 6);
            gp.lineTo(8, 7);
            gp.lineTo(15, 7);
            gp.lineTo(16, 8);
            gp.lineTo(15, 9);
            gp.lineTo(9, 9);
            gp.lineTo(9, 10);
            gp.lineTo(14, 10);
            gp.lineTo(15, 11);
            gp.lineTo(14, 12);
            gp.lineTo(9, 12);
            gp.lineTo(9, 13);
            gp.lineTo(13, 13);
            gp.lineTo(14, 14);
            gp.lineTo(13, 15);
            gp.lineTo(1, 15);
            gp.lineTo(0, 14);
            gp.lineTo(0, 4);
            gp.closePath();
            path = gp;
        }
        return path;
    }

    @Override
    public int getIconWidth() {
        return 18;
    }

    @Override
    public int getIconHeight() {
        return 18;
    }

}
