/*
 * Adds a pointed-to position, PointToX and PointToY, to the bounds and rounded-corner fields
 * written by RoundRectShapePersister, all in one ShapeData node.
 */
package app.persistence;

public class PointToShapePersister extends RoundRectShapePersister {

  private static final String POINT_TO_X_TAG = "PointToX";
  private static final String POINT_TO_Y_TAG = "PointToY";

  private app.bounds.PointToShape pointToShape;

  public PointToShapePersister(app.bezier.BezierCurveBase aShape) {
    super(aShape);
    pointToShape = (app.bounds.PointToShape) (Object) aShape;
  }

  @Override
  protected void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    // Calling super first keeps the bounds and corner attributes in the same node; loadFields
    // follows the same order.
    super.saveFields(aNode, aTempStroe);
    aNode.setDouble(POINT_TO_X_TAG, pointToShape.getPointToX());
    aNode.setDouble(POINT_TO_Y_TAG, pointToShape.getPointToY());
  }

  @Override
  protected void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.loadFields(aNode, aTempStroe);
    pointToShape.setPointToX(aNode.getDouble(POINT_TO_X_TAG));
    pointToShape.setPointToY(aNode.getDouble(POINT_TO_Y_TAG));
  }

}
