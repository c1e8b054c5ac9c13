/*
 * Computes a transform that scales a local box uniformly to fit a container and centres it there.
 */
package app.shapes;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class TransformUtil {

    public static AffineTransform fitTransform(Rectangle2D local, double containerX, double containerY, double containerWidth, double containerHeight) {
        double scale = 1.0;
        // The smaller container side picks the scale, and equal sides use the height. For example,
        // a 31 by 31 local box into (10, 20, 62, 93) gives scale 2, a centre of (41, 66.5) and
        // offsets dx 10, dy 35.5, so the box lands at x 10..72 and y 35.5..97.5.
        if (containerWidth < containerHeight) {
            scale = containerWidth / local.getWidth();
        } else {
            scale = containerHeight / local.getHeight();
        }
        double screenCenterX = containerX + containerWidth / 2.0;
        double screenCenterY = containerY + containerHeight / 2.0;
        double shapeCenterX = local.getCenterX();
        double shapeCenterY = local.getCenterY();
        double dx = screenCenterX - shapeCenterX * scale;
        double dy = screenCenterY - shapeCenterY * scale;
        AffineTransform affineTransform = new AffineTransform();
        affineTransform.translate(dx, dy);
        affineTransform.scale(scale, scale);
        return affineTransform;
    }

}
