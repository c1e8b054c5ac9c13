/*
 * Persists a reference shape's contained shape list through ObjectListPersistence, alongside the
 * fields that BrushFormatPersistence handles.
 */
package app.persistence;

import app.shapes.ShapeList;

public class ReferencePersister extends BrushFormatPersistence {

  private final app.brush.ReferenceShape reference;

  public ReferencePersister(app.brush.ReferenceShape o) {
    super(o);
    this.reference = o;
  }

  @Override
  protected void writeSubFields(PersistenceNode aNode,
                                TempImageStore aTempStroe) {

    // The list is saved straight into aNode, while loading looks up the first child named by the
    // list's tag name, so both sides must agree on that child.
    new ObjectListPersistence(reference.getShapeList()).save(aNode, aTempStroe);
  }

  @Override
  protected void readSubFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    ShapeList wList = reference.getShapeList();
    new ObjectListPersistence(wList).load(aNode.createChild(wList.getTagName()), aTempStroe);
  }

}
