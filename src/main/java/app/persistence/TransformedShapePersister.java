/*
 * Saves a transformed shape as its base fields, the transform's matrix and the inner shape, and
 * loads them in that same order before calling update. The transform and the inner shape are
 * filled in place, so this persister never replaces either object.
 */
package app.persistence;

public class TransformedShapePersister extends ShapeBasePersistence {

  private app.seshape.TransformedShape transformedShape;

  public TransformedShapePersister(app.transform.TransformableShape shape) {
    super(shape);
    transformedShape = (app.seshape.TransformedShape) (Object) shape;
  }

  @Override
  protected void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.saveFields(aNode, aTempStroe);
    AffineTransformPersister atp = new AffineTransformPersister(
        transformedShape.getTransformer().getTransform());
    atp.save(aNode, aTempStroe);
    app.seshape.SEShape wShape = transformedShape.getSEShape();
    SEShapePersister sesp = new SEShapePersister(wShape);
    sesp.save(aNode, aTempStroe);
  }

  @Override
  protected void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.loadFields(aNode, aTempStroe);

    AffineTransformPersister atp = new AffineTransformPersister(
        transformedShape.getTransformer().getTransform());
    // The matrix and the inner shape are each found as the first child carrying their own tag.
    atp.load(aNode.createChild(AffineTransformPersister.AFFINE_TRANSFORM),
             aTempStroe);
    SEShapePersister sesp = new SEShapePersister(transformedShape.getSEShape());
    sesp.load(aNode.createChild(SEShapePersister.SE_SHAPE), aTempStroe);
    // update runs last so it sees both the restored transform and the restored inner shape.
    transformedShape.update();
  }

}
