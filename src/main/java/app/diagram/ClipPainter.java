package app.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Marks the area a clip overlay shows in a diagram image: a frame in the selection colour around
 * it, drawn in image pixels.
 */
public class ClipPainter {

    public void paint(Graphics2D graphics, Rectangle2D area) {
        graphics.setColor(new Color(0, 120, 215));
        graphics.setStroke(new BasicStroke(2f));
        graphics.draw(new Rectangle2D.Double(area.getX() + 1, area.getY() + 1, area.getWidth() - 2, area.getHeight() - 2));
    }
}
