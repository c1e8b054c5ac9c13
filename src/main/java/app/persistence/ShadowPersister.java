/*
 * Saves a shadow effect's type, offsets, transparency and fill under a new Shadow node and loads
 * them back into the same effect. Unlike most persisters here, it does not extend Persister.
 */
package app.persistence;

public class ShadowPersister {

  public static final String SHADOW = "Shadow";

  private static final String TYPE_TAG = "Type";
  private static final String TX_TAG = "Tx";
  private static final String TY_TAG = "Ty";
  private static final String TRANSPARENCY_TAG = "Transparency";

  final private app.effect.EffectHolder shadow;

  public ShadowPersister(app.effect.EffectHolder aShadow) {
    shadow = aShadow;
  }

  public void save(PersistenceNode aNode, TempImageStore aTempStroe) {

    PersistenceNode wShadow = aNode.getChild(SHADOW);
    wShadow.setInt(TYPE_TAG, shadow.getType());
    wShadow.setDouble(TX_TAG, shadow.getOffsetX());
    wShadow.setDouble(TY_TAG, shadow.getOffsetY());
    wShadow.setInt(TRANSPARENCY_TAG, shadow.getTransparency());
    // The fill is written inside the Shadow node, so load finds it there by the fill's tag name.
    RenderElementPersister lRenderE = new RenderElementPersister(shadow.getFill());
    lRenderE.save(wShadow, aTempStroe);

  }

  public void load(PersistenceNode aNode, TempImageStore aTempStroe) {

    // load expects the Shadow node itself, not its parent; a null node means there is nothing to
    // read.
    if (aNode == null) {
      return;
    }

    shadow.setType(aNode.getInt(TYPE_TAG));
    shadow.setOffsetX(aNode.getDouble(TX_TAG));
    shadow.setOffsetY(aNode.getDouble(TY_TAG));
    shadow.setTransparency(aNode.getInt(TRANSPARENCY_TAG));

    RenderElementPersister lRenderE = new RenderElementPersister(shadow.getFill());
    lRenderE.load(aNode.createChild(shadow.getFill().getTagName()), aTempStroe);

  }

}
