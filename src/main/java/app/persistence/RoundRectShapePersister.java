/*
 * Extends the bounds fields with arc width and height and a rounding value for each of the four
 * corners. The arc sizes sit beside the bounds attributes in the ShapeData node, while the corner
 * values go into a separate RoundType child. PointToShapePersister builds on this class.
 */
package app.persistence;

public class RoundRectShapePersister extends BoundsShapePersister {
  private static final String ARC_WIDTH_TAG = "ArcWidth";
  private static final String ARC_HEIGHT_TAG = "ArcHeight";
  private static final String ROUND_TYPE_TAG = "RoundType";
  private static final String LEFT_TOP_TAG = "LeftTop";
  private static final String RIGHT_TOP_TAG = "RightTop";
  private static final String LEFT_BOTTOM_TAG = "LeftBottom";
  private static final String RIGHT_BOTTOM_TAG = "RightBottom";

  private final app.bounds.RoundRectShape roundShape;

  public RoundRectShapePersister(app.bezier.BezierCurveBase aShape) {
    super(aShape);
    roundShape = (app.bounds.RoundRectShape) (Object) aShape;
  }

  @Override
  protected void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.saveFields(aNode, aTempStroe);
    aNode.setDouble(ARC_WIDTH_TAG, roundShape.getArcWidth());
    aNode.setDouble(ARC_HEIGHT_TAG, roundShape.getArcHeight());
    // With XmlPersistNode, getChild appends a new RoundType element each time it is called.
    PersistenceNode wForceRound = aNode.getChild(ROUND_TYPE_TAG);
    wForceRound.setInt(LEFT_TOP_TAG, roundShape.getLeftTopRound());
    wForceRound.setInt(RIGHT_TOP_TAG, roundShape.getRightTopRound());
    wForceRound.setInt(LEFT_BOTTOM_TAG, roundShape.getLeftBottomRound());
    wForceRound.setInt(RIGHT_BOTTOM_TAG, roundShape.getRightBottomRound());
  }

  @Override
  protected void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.loadFields(aNode, aTempStroe);
    roundShape.setArcWidth(aNode.getDouble(ARC_WIDTH_TAG));
    roundShape.setArcHeight(aNode.getDouble(ARC_HEIGHT_TAG));
    // createChild returns null when there is no RoundType child, and then the four corners keep
    // their current values.
    PersistenceNode wForceRound = aNode.createChild(ROUND_TYPE_TAG);
    if (wForceRound != null) {
      roundShape.setLeftTopRound(wForceRound.getInt(LEFT_TOP_TAG));
      roundShape.setRightTopRound(wForceRound.getInt(RIGHT_TOP_TAG));
      roundShape.setLeftBottomRound(wForceRound.getInt(LEFT_BOTTOM_TAG));
      roundShape.setRightBottomRound(wForceRound.getInt(RIGHT_BOTTOM_TAG));
    }
  }

}
