/*
 * Writes a radial shape's center, inner angle, inner, outer and step distances, and turn count as
 * attributes of the ShapeData node, and reads them back into the same shape. The turn count is
 * stored as an int and the rest as doubles.
 */
package app.persistence;

public class RadialShapePersister
    extends ShapePersister {
  private static final String CX_TAG = "cx";
  private static final String CY_TAG = "cy";
  private static final String IN_DEG_TAG = "inDeg";
  private static final String IN_DIST_TAG = "inDist";
  private static final String OUT_DIST_TAG = "outDist";
  private static final String STEP_DIST_TAG = "stepDist";
  /**
   * These tag strings are the attribute names in saved files, so renaming one stops it matching
   * files already written with the old name.
   */
  private static final String TRUN_TAG = "trun";

  private final app.radial.RadialShape radial;

  public RadialShapePersister(app.bezier.BezierCurveBase aShape) {
    super(aShape);
    // Throws ClassCastException at construction when the shape isn't a RadialShape.
    radial = (app.radial.RadialShape) (Object) aShape;
  }

  @Override
  protected void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    aNode.setDouble(CX_TAG, radial.getCenterX());
    aNode.setDouble(CY_TAG, radial.getCenterY());
    aNode.setDouble(IN_DEG_TAG, radial.getInnerDegree());
    aNode.setDouble(IN_DIST_TAG, radial.getInnerDistance());
    aNode.setDouble(OUT_DIST_TAG, radial.getOuterDistance());
    aNode.setDouble(STEP_DIST_TAG, radial.getStepDistance());
    aNode.setInt(TRUN_TAG, radial.getTurn());
  }

  @Override
  protected void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {

    radial.setCenterX(aNode.getDouble(CX_TAG));
    radial.setCenterY(aNode.getDouble(CY_TAG));
    radial.setInnerDegree(aNode.getDouble(IN_DEG_TAG));
    radial.setInnerDistance(aNode.getDouble(IN_DIST_TAG));
    radial.setOuterDistance(aNode.getDouble(OUT_DIST_TAG));
    radial.setStepDistance(aNode.getDouble(STEP_DIST_TAG));
    radial.setTurn(aNode.getInt(TRUN_TAG));
  }
}
