/*
 * Saves a shape's base point as the Point attribute of a new ShapeBasePoint node and restores it
 * by its coordinates.
 */
package app.persistence;

import java.awt.geom.Point2D;

public class ShapeBasePointPersister extends Persister {

  public static final String SHAPE_BASE_POINT = "ShapeBasePoint";
  public static final String POINT = "Point";
  private final app.shape.ShapeBasePoint basePoint;

  public ShapeBasePointPersister(app.shape.ShapeBasePoint shapeBasePoint) {
    basePoint = shapeBasePoint;
  }

  @Override
  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {
    PersistenceNode wBasePoint = aNode.getChild(SHAPE_BASE_POINT);

    wBasePoint.setPoint(POINT, basePoint.getBasePoint());
  }

  @Override
  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {
    if (basePoint == null) {
      return;
    }
    // The Point attribute is read from aNode directly, so callers must pass the ShapeBasePoint
    // node; only its x and y are copied into the existing base point.
    Point2D point = aNode.getPoint(POINT);
    basePoint.setBasePoint(point.getX(), point.getY());
  }

}
