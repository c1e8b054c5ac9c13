package app.seshape;

import java.awt.Shape;

import app.bezier.BezierCurveBase;

/**
 * The geometry of a transformable shape (its shape data) with how it is drawn (its render).
 */
public class SEShape {

    private final BezierCurveBase shapeData;
    private final Render render;
    private Shape outline;

    public SEShape(BezierCurveBase shapeData, Render render) {
        this.shapeData = shapeData;
        this.render = render;
        update();
    }

    public BezierCurveBase getShapeData() { return shapeData; }
    public Render getRender() { return render; }

    /** Takes the outline afresh from the shape data. */
    public void update() { outline = shapeData.toShape(); }

    /** The outline in the shape's own coordinates. */
    public Shape getOutline() { return outline; }
}
