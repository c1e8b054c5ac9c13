/*
 * Base for the stroke persisters. save opens an SEStroke node, records the stroke type and passes
 * the node to saveFields, while load passes the node it receives straight to loadFields.
 * StrokeManager reads the type back to pick the style class before loading.
 */
package app.persistence;

import app.style.LineStyleElement;

public abstract class StrokePersister
    extends Persister {

  public final static String SE_STROKE = "SEStroke";
  final static String STROKE_TYPE = "StrokeType";

  private final LineStyleElement stroke;

  public StrokePersister(LineStyleElement aSEStroke) {
    stroke = aSEStroke;
  }

  @Override
  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {

    loadFields(aNode, aTempStroe);

  }

  @Override
  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    PersistenceNode wSEStroke = aNode.getChild(SE_STROKE);
    wSEStroke.setInt(STROKE_TYPE, stroke.getStrokeType());

    saveFields(wSEStroke, aTempStroe);

  }

  abstract protected void loadFields(PersistenceNode aNode,
                                     TempImageStore aTempStroe);

  abstract protected void saveFields(PersistenceNode aNode,
                                     TempImageStore aTempStroe);

}
