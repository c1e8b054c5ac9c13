package app.graphics;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Graphics whose clipping also takes coordinates in double precision, as vector output keeps them.
 */
public abstract class GraphicsContext extends Graphics2D {

    /** Narrows the clip to the rectangle given in double precision. */
    public void clipRect(double x, double y, double width, double height) {
        clip(new Rectangle2D.Double(x, y, width, height));
    }
}
