/*
 * Picks a Persister for a diagram shape by its numeric shape type and casts the shape to the class
 * that persister takes. Callers reach it through getInstance; the factory keeps no state, so the
 * shared instance and any newly built one behave alike.
 */
package app.persistence;

public class PersisterFactory {

  private static PersisterFactory INSTANCE = new PersisterFactory();

  public PersisterFactory() {

  }

  public static PersisterFactory getInstance() {
    return INSTANCE;
  }

  public Persister create(app.shape.Shape2 shape) {
    Persister wRet = null;
    // Several codes share one persister; for example 9130, 9131 and 9132 all give ArcPersistence.
    // Each cast assumes the code matches the shape's class, and a shape reporting a code whose
    // class differs throws ClassCastException.
    switch (shape.getShapeType()) {

      case 91010:
        wRet = new LayerPersister( (app.diagram.Layer) shape);
        break;
      case 91020:
        wRet = new LayerSetPersistence( (app.diagram.LayerItem) shape);
        break;
      case 91021:
        wRet = new LayerPersistence( (app.diagram.DiagramModel) shape);
        break;
      case 9130:
      case 9131:
      case 9132:
        wRet = new ArcPersistence( (app.geometry.ArcShape) shape);
        break;
      case 9110:
      case 9111:
      case 9112:
      case 9113:
      case 9115:
      case 9150:
      case 9170:
      case 9175:
        wRet = new RectShapePersistence2( (app.rect.RectItem) shape);
        break;
      case 9096:
        wRet = new ConnectorPersistence( (app.path.PathShape) shape);
        break;
      case 9114:
        wRet = new RoundRectPersistence( (app.roundrect.RoundRectShape) shape);
        break;
      case 9095:
        wRet = new PathPersistence( (app.freeform.FreeformShape) shape);
        break;
      case 9102:
        wRet = new BezierPersistence( (app.bezier.BezierShape) shape);
        break;
      case 9165:
        wRet = new RegularPolygonPersistence( (app.polygon.RegularPolygonShape)
                                             shape);
        break;
      case 9094:
        wRet = new ShapeListPersistence( (app.text.TextShape) shape);
        break;
      case 9360:
        wRet = new GroupPersistence( (app.diagram.LayerUtils) shape);
        break;
      case 9040:
      case 9041:
      case 9042:
      case 9043:
      case 9044:
      case 9092:
        wRet = new TransformedShapePersister( (app.transform.TransformableShape) shape);
        break;
      case 300:
      case 9300:
        wRet = new RectMarginPersistence( (app.text.ShapeGeometry) shape);
        break;

      // Any code not listed yields null, so callers must check the result before saving or
      // loading.
      default:
        break;
    }

    return wRet;
  }

}
