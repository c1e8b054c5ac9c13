/*
 * Template for the geometry persisters. save opens a ShapeData node, records the shape's data type
 * there and hands the node to saveFields; load hands the ShapeData node it receives to loadFields.
 */
package app.persistence;

public abstract class ShapePersister extends Persister {

  public static final String SHAPE_DATA = "ShapeData";
  public static final String SHAPE_DATA_TYPE = "ShapeDataType";

  private final app.bezier.BezierCurveBase shape;

  public ShapePersister(app.bezier.BezierCurveBase aShape) {
    super();
    shape = aShape;
  }

  @Override
  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    // シェイプの種類とそのパラメータの作成
    PersistenceNode wShapeData = aNode.getChild(SHAPE_DATA);
    wShapeData.setInt(SHAPE_DATA_TYPE, shape.getDataType());

    saveFields(wShapeData, aTempStroe);

  }

  abstract protected void saveFields(PersistenceNode aNode,
                                     TempImageStore aTempStroe);

  @Override
  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {
    if (aNode == null) {
      return;
    }

    // ShapeDataType isn't read here, because the caller has already chosen the persister by the
    // shape's own data type.
    loadFields(aNode, aTempStroe);

  }

  abstract protected void loadFields(PersistenceNode aNode,
                                     TempImageStore aTempStroe);
}
