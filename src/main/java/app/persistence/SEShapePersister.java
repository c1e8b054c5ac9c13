/*
 * Saves a composite shape as an SEShape node that holds its geometry, through a ShapePersister
 * chosen by data type, and its render, through RenderPersister. Loading fills the same shape from
 * the ShapeData and Render children and then calls update so the shape reflects the new values.
 * TransformedShapePersister nests one of these for its inner shape.
 */
package app.persistence;

import app.util.Logger;

public class SEShapePersister
    extends Persister {

  public static final String SE_SHAPE = "SEShape";

  private final app.seshape.SEShape seShape;

  public SEShapePersister(app.seshape.SEShape aSEShaper) {
    seShape = aSEShaper;
  }

  @Override
  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    PersistenceNode wSEShape = aNode.getChild(SE_SHAPE);

    ShapePersister p1 = createShapePersister(seShape.getShapeData());
    if (p1 != null) {
      p1.save(wSEShape, aTempStroe);
    }

    RenderPersister p2 = createRenderPersister(seShape.getRender());
    if (p2 != null) {
      p2.save(wSEShape, aTempStroe);
    }

  }

  @Override
  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {
    if (aNode == null) {
      return;
    }

    // The persister is picked from the live shape's data type, not from the ShapeDataType stored
    // in the file, so the shape must already be of the matching kind before loading.
    ShapePersister p1 = createShapePersister(seShape.getShapeData());
    if (p1 != null) {
      p1.load(aNode.createChild(ShapePersister.SHAPE_DATA), aTempStroe);
    }

    RenderPersister p2 = createRenderPersister(seShape.getRender());
    if (p2 != null) {
      p2.load(aNode.createChild(RenderPersister.RENDER), aTempStroe);
    }

    // update runs only after both the geometry and the render are in place.
    seShape.update();
  }

  private RenderPersister createRenderPersister(app.seshape.Render render) {
    // Every render type gets a RenderPersister, since the switch has only a default branch.
    switch (render.getType()) {
      default:
        return new RenderPersister(render);
    }

  }

  private ShapePersister createShapePersister(app.bezier.BezierCurveBase shape) {

    int wDataType = shape.getDataType();
    switch (wDataType) {
      case 1001:
        return new RadialShapePersister(shape);

      case 1002:
        return new BoundsShapePersister(shape);

      case 1003:
        // Data types 1003 and 1004 share one persister class.
        return new BezierCurvePersistence(shape);

      case 1004:
        return new BezierCurvePersistence(shape);

      case 1005:
        return new RoundRectShapePersister(shape);

      case 1006:
        return new PointToShapePersister(shape);

      default:
        // An unknown data type logs an error and returns null, and both callers then skip the
        // geometry.
        Logger.error("SEShapePersistence DataType not found : " + wDataType);
        break;

    }

    return null;

  }

}
