/*
 * Adds the start and end points of a linear gradient to what GradientPersister stores, under the
 * LinearGradientRender tag.
 */
package app.persistence;

import app.paint.LinearGradientPaint2;
import java.awt.geom.Point2D;

/**
 * 
 * LinearGradientPersister class persist Linear Gradient by storing and loading from file
 * 
 */
public class LinearGradientPersister extends GradientPersister {
    private static final String LINEAR_GRADIENT_TAG = "LinearGradientRender";
    private static final String START_POINT_TAG = "StartPoint";
    private static final String END_POINT_TAG = "EndPoint";
    /**
     * The same paint passed to the superclass, kept with its linear type for the point accessors.
     */
    private final LinearGradientPaint2 linearGradient;

    public LinearGradientPersister(LinearGradientPaint2 linearGradient) {
        super(linearGradient);
        this.linearGradient = linearGradient;
    }

    @Override
    public String getTagName() {
        return LINEAR_GRADIENT_TAG;
    }

    @Override
    protected void writeTo(PersistenceNode node, TempImageStore imageStore) {
        // The base fields go into the same node first, so the points sit beside the cycle method,
        // stops and transform.
        super.writeTo(node, imageStore);
        Point2D.Double start = linearGradient.getStartPoint();
        Point2D.Double end = linearGradient.getEndPoint();
        node.setPoint(START_POINT_TAG, start);
        node.setPoint(END_POINT_TAG, end);
    }

    @Override
    protected void readFrom(PersistenceNode node, TempImageStore imageStore) {
        super.readFrom(node, imageStore);
        Point2D.Double start = node.getPoint(START_POINT_TAG);
        Point2D.Double end = node.getPoint(END_POINT_TAG);
        // Whatever getPoint returns is passed on to the gradient unchanged.
        linearGradient.setStartPoint(start);
        linearGradient.setEndPoint(end);
    }
}
