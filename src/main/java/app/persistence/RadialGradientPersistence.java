/*
 * Writes and reads a radial gradient under its own tag name, adding center, focus, radius and
 * scale to the fields of GradientPersister. All four are stored as points, so radius and scale
 * each keep separate X and Y values.
 */
package app.persistence;

import java.awt.geom.Point2D;

import app.gradient.RadialGradient;

public class RadialGradientPersistence extends GradientPersister {
    private static final String RADIAL_GRADIENT_TAG = "RadialGradientRender";

    private final RadialGradient gradient2;

    public static final String CENTER_POINT_KEY = "CenterPoint";
    public static final String FOCUS_POINT_KEY = "FocusPoint";
    public static final String RADIUS_KEY = "Radius";
    public static final String SCALE_KEY = "Scale";

    public RadialGradientPersistence(RadialGradient g2) {
        super(g2);
        gradient2 = g2;
    }

    @Override
    public String getTagName() {
        return RADIAL_GRADIENT_TAG;
    }

    @Override
    protected void writeTo(PersistenceNode node, TempImageStore acceptor) {
        super.writeTo(node, acceptor);
        node.setPoint(CENTER_POINT_KEY, gradient2.getCenter());
        node.setPoint(FOCUS_POINT_KEY, gradient2.getFocus());
        node.setPoint(RADIUS_KEY, gradient2.getRadius());
        node.setPoint(SCALE_KEY, gradient2.getScale());
    }

    @Override
    protected void readFrom(PersistenceNode node, TempImageStore acceptor) {
        super.readFrom(node, acceptor);
        Point2D centerPoint = node.getPoint(CENTER_POINT_KEY);
        Point2D focusPoint = node.getPoint(FOCUS_POINT_KEY);
        Point2D radius = node.getPoint(RADIUS_KEY);
        Point2D.Double scale = node.getPoint(SCALE_KEY);
        // Reading runs after the superclass fields. Center, focus and radius are split into X and
        // Y for their setters, while scale is passed as the Point2D.Double itself.
        gradient2.setCenter(centerPoint.getX(), centerPoint.getY());
        gradient2.setFocus(focusPoint.getX(), focusPoint.getY());
        gradient2.setRadius(radius.getX(), radius.getY());
        gradient2.setScale(scale);
    }
}
