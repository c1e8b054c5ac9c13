/*
 * Writes a shape's X, Y, Width and Height as attributes of the ShapeData node that ShapePersister
 * prepares, and reads them back into the same shape. RoundRectShapePersister and
 * PointToShapePersister build on these methods by calling them first.
 */
package app.persistence;

public class BoundsShapePersister extends ShapePersister {

  private static final String X_TAG = "X";
  private static final String Y_TAG = "Y";
  private static final String WIDTH_TAG = "Width";
  private static final String HEIGHT_TAG = "Height";

  private final app.bounds.BoundedShape bounds;

  public BoundsShapePersister(app.bezier.BezierCurveBase shape) {
    super(shape);
    // The cast through Object lets the compiler accept an unrelated type; a shape that isn't a
    // BoundedShape throws ClassCastException here, at construction.
    bounds = (app.bounds.BoundedShape) (Object) shape;
  }

  @Override
  protected void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {

    aNode.setDouble(X_TAG, bounds.getX());
    aNode.setDouble(Y_TAG, bounds.getY());
    aNode.setDouble(WIDTH_TAG, bounds.getWidth());
    aNode.setDouble(HEIGHT_TAG, bounds.getHeight());

  }

  @Override
  protected void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {

    bounds.setX(aNode.getDouble(X_TAG));
    bounds.setY(aNode.getDouble(Y_TAG));
    bounds.setWidth(aNode.getDouble(WIDTH_TAG));
    bounds.setHeight(aNode.getDouble(HEIGHT_TAG));

  }

}
