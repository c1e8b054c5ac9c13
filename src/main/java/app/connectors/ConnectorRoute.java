package app.connectors;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The points where a connector may leave its source shape and enter its target shape: the middle
 * of the left and of the right side of each.
 */
public class ConnectorRoute {

    public final Point sourceLeft;
    public final Point sourceRight;
    public final Point targetLeft;
    public final Point targetRight;

    public ConnectorRoute(Rectangle source, Rectangle target) {
        sourceLeft = new Point(source.x, source.y + source.height / 2);
        sourceRight = new Point(source.x + source.width, source.y + source.height / 2);
        targetLeft = new Point(target.x, target.y + target.height / 2);
        targetRight = new Point(target.x + target.width, target.y + target.height / 2);
    }
}
