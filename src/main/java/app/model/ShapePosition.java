package app.model;

import java.awt.geom.Rectangle2D;

/**
 * Where a shape of the shape editor stands: the upper left corner and size of its box.
 */
public class ShapePosition extends Rectangle2D.Double {

    private static final long serialVersionUID = 1L;

    public ShapePosition(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
