/*
 * Fills an 18 by 18 icon shaped as a rectangle with a thin V cut out of it; the shape is built
 * once and reused for every paint.
 */
package app.shapes;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class ClipIcon implements Icon {

    private Area clip;

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Shape shape = getClip();
        Graphics2D g2d = (Graphics2D)g;
        // The origin shift lets the cached shape stay in icon-local coordinates. The reverse shift
        // afterwards hands the graphics back at its original origin.
        g2d.translate(x, y);
        g2d.fill(shape);
        g2d.translate(-x, -y);
    }

    /**
     * The first call subtracts a 1-unit-wide stroked V, running through (8.5, 8.5), from the 13 by
     * 11 rectangle at (2, 4) and stores the result in the field. Later calls return that stored
     * area.
     */
    private Shape getClip() {
        if (clip == null) {
            Area clip = new Area(new Rectangle(2, 4, 13, 11));
            GeneralPath path = new GeneralPath();
            path.moveTo(3.5f, 5.5f);
            path.lineTo(8.5f, 8.5f);
            path.lineTo(13.5f, 5.5f);
            Shape strokedShape = new BasicStroke(1.0f).createStrokedShape(path);
            clip.subtract(new Area(strokedShape));
            this.clip = clip;
        }
        return clip;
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
