package app.transform;

import app.bezier.BezierCurveBase;
import app.bounds.BoundedShape;
import app.seshape.Render;
import app.seshape.SEShape;
import app.seshape.TransformedShape;

/**
 * A transformable shape of the shape editor (a box, rounded box, callout, star or curve), saved
 * with its transform and shape data.
 */
public class TransformableShape extends TransformedShape {

    public static final int TYPE = 9040;

    public TransformableShape() {
        this(new BoundedShape());
    }

    public TransformableShape(BezierCurveBase data) {
        super(TYPE, new SEShape(data, new Render(0)));
    }
}
