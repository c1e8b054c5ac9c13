/*
 * Creates a new bean field for a CMP field name that has no matching link. applyRelation stores
 * the created field as the mapping's bean, so EntityMapping can collect it afterwards.
 */
package app.ejb.mapping;

import app.ejb.descriptor.CmpField;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;

public class FieldCreator extends RelationMapping {
  protected FieldCreator(CmpField relationDescriptor, SyncableField bean) {
    super(relationDescriptor, bean);
  }

  @Override
  public void applyRelation(Namespace bean) {
    setBean(newField(getRelationDescriptor().getName(), bean));
  }

  /**
   * The new field gets kind 'p', the kind EntityMapping matches CMP links against, and state 'C',
   * which later updates keep instead of switching to 'U'. The logger level is changed on every
   * call.
   */
  public static SyncableField newField(String name, Namespace bean) {
    Logger.setLevel(10);
    SyncableField field = bean.getOwner().createField();
    bean.addElement(field);
    field.setShared(true);
    field.setName(name);
    field.setUp();
    field.refresh();

    field.setKind('p');
    field.setState('C');
    field.setFlagIndex(2);

    return field;
  }

}
