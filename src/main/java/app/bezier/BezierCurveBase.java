package app.bezier;

import java.awt.Shape;

/**
 * The geometry of a transformable shape of the shape editor (a box, a rounded box, a callout, a
 * star, a curve), in its own coordinates, with the type code it is saved under.
 */
public abstract class BezierCurveBase {

    private final int dataType;

    protected BezierCurveBase(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    /** The outline the data gives. */
    public abstract Shape toShape();
}
