/*
 * Paints an 18 by 18 icon straight onto the graphics at the given corner, rebuilding every shape
 * on each paint. It draws a stroked line that runs down and curves right, a small filled triangle
 * pointing right, and a rounded rectangle that the triangle's tip touches.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class BagIcon implements Icon {

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int x0 = x;
        int y0 = y;

        GeneralPath handlePath = new GeneralPath();
        handlePath.moveTo(x0, y0);
        handlePath.lineTo(x0, y0 + 9);
        handlePath.quadTo(x0, y0 + 11, x0 + 2, y0 + 11);
        handlePath.lineTo(x0 + 4, y0 + 11);
        ((Graphics2D)g).draw(handlePath);

        g.fillPolygon(new int[]{x0 + 3, x0 + 3, x0 + 8}, new int[]{y0 + 7, y0 + 15, y0 + 11}, 3);
        g.drawRoundRect(x0 + 7, y0 + 7, 10, 8, 5, 5);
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
