/*
 * Persists a regular polygon shape: the base shape fields, its stroke and render elements, and its
 * polygon data. The polygon data sits under a RegularPolygon child holding an affine transform,
 * five points, the side count and the winding direction. Load restores these in the same structure
 * into the shape's existing data objects, then calls rebuild.
 */
package app.persistence;

import java.awt.geom.Point2D;

import app.geometry.PointValue;
import app.polygon.RegularPolygonData;
import app.polygon.RegularPolygonShape;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;

import app.util.Logger;

/**
 * XML self writer
 */

public class RegularPolygonPersistence extends ShapeBasePersistence {
    private static final String REGULAR_POLYGON_KEY = "RegularPolygon";
    private static final String CENTER_POINT_KEY = "CenterPoint";
    private static final String START_POINT_KEY = "StartPoint";
    private static final String END_POINT_KEY = "EndPoint";
    private static final String CONTROL_POINT1_KEY = "ControlPoint1";
    private static final String CONTROL_POINT2_KEY = "ControlPoint2";
    private static final String NUM_OF_SIDE_KEY = "NumOfSide";
    private static final String IS_CLOCKWISE_KEY = "IsClockwise";

    private final RegularPolygonShape shape2;

    public RegularPolygonPersistence(RegularPolygonShape lShape) {
        super(lShape);
        shape2 = lShape;
    }

    @Override
    protected void saveFields(PersistenceNode root, TempImageStore acceptor) {
        super.saveFields(root, acceptor);
        // Stroke and render element are written into the shape's own node, and load finds them
        // again by the XML tags of those elements.
        new StrokePersister2(shape2.getStrokeElement()).save(root, acceptor);
        new RenderElementPersister(shape2.getRenderElement()).save(root, acceptor);
        PersistenceNode polygonRoot = root.getChild(REGULAR_POLYGON_KEY);
        RegularPolygonData data = shape2.getPolygonData();
        // The transform is saved inside the polygon child, so load restores it from that child,
        // not from root.
        new AffineTransformPersister(data.getTransform()).save(polygonRoot, acceptor);
        // Points are converted with PointValue.toPoint2D. Load turns the control points back with
        // fromPoint2D and passes the other three as X and Y.
        polygonRoot.setPoint(CENTER_POINT_KEY, PointValue.toPoint2D(data.getCenter()));
        polygonRoot.setPoint(START_POINT_KEY, PointValue.toPoint2D(data.getStart()));
        polygonRoot.setPoint(END_POINT_KEY, PointValue.toPoint2D(data.getEnd()));
        polygonRoot.setPoint(CONTROL_POINT1_KEY, PointValue.toPoint2D(data.getControlPoint1()));
        polygonRoot.setPoint(CONTROL_POINT2_KEY, PointValue.toPoint2D(data.getControlPoint2()));

        polygonRoot.setInt(NUM_OF_SIDE_KEY, data.getNumOfSides());
        polygonRoot.setBoolean(IS_CLOCKWISE_KEY, data.isClockwise());
    }

    @Override
    protected void loadFields(PersistenceNode root, TempImageStore acceptor) {
        super.loadFields(root, acceptor);
        new StrokePersister2(shape2.getStrokeElement()).load(root.createChild(shape2.getStrokeElement().getXmlTag()), acceptor);
        new RenderElementPersister(shape2.getRenderElement()).load(root.createChild(shape2.getRenderElement().getXmlTag()), acceptor);
        PersistenceNode polygonRoot = root.createChild(REGULAR_POLYGON_KEY);
        if (polygonRoot != null) {
            Point2D vCenterPoint = polygonRoot.getPoint(CENTER_POINT_KEY);
            Point2D vStartPoint = polygonRoot.getPoint(START_POINT_KEY);
            Point2D vEndPoint = polygonRoot.getPoint(END_POINT_KEY);
            Point2D.Double vControlPoint1 = polygonRoot.getPoint(CONTROL_POINT1_KEY);
            Point2D.Double vControlPoint2 = polygonRoot.getPoint(CONTROL_POINT2_KEY);

            RegularPolygonData data = shape2.getPolygonData();
            new AffineTransformPersister(data.getTransform()).restore(polygonRoot.createChild("AffineTransform"), acceptor);
            // If any point read is null, the NullPointerException is logged and the setters after
            // it are skipped, but the side count, the direction and rebuild still run.
            try {

                data.setCenter(vCenterPoint.getX(), vCenterPoint.getY());
                data.setStart(vStartPoint.getX(), vStartPoint.getY());
                data.setEnd(vEndPoint.getX(), vEndPoint.getY());

                data.setControlPoint1(PointValue.fromPoint2D(vControlPoint1));
                data.setControlPoint2(PointValue.fromPoint2D(vControlPoint2));
            } catch (NullPointerException e) {
                Logger.error(e);
            }
            data.setNumOfSides(polygonRoot.getInt(NUM_OF_SIDE_KEY));
            data.setClockwise(polygonRoot.getBoolean(IS_CLOCKWISE_KEY));
            // Rebuild comes last, after every stored value is in the data object.
            shape2.rebuild();

        } else {
            Logger.warn("lPolygonRoot no found");
        }

    }

}
