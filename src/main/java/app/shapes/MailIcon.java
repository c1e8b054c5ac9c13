/*
 * Strokes an 18 by 18 envelope outline. The outline is built once into a cached path and drawn
 * after the graphics origin is moved to the icon's corner.
 */
package app.shapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class MailIcon implements Icon {

    private GeneralPath path;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        GeneralPath path = getPath();
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(x, y);
        g2d.draw(path);
        g2d.translate(-x, -y);
    }

    private GeneralPath getPath() {
        if (path == null) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo(2, 4);
            gp.lineTo(2, 14);
            gp.lineTo(15, 14);
            gp.lineTo(15, 4);
            // closePath returns the current point to (2, 4). The next two lines therefore run from
            // that top-left corner to the centre (8.5, 8.5) and up to the top-right corner,
            // forming the flap.
            gp.closePath();
            gp.lineTo(8.5f, 8.5f);
            gp.lineTo(15, 4);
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
