/*
 * Base for mappings from a CMP field to a model field. It stores the CMP field and passes a null
 * first argument and the field to the holder; EntityMapping reads the field back through getBean
 * after applyRelation.
 */
package app.ejb.mapping;

import app.ejb.descriptor.CmpField;
import app.ejb3.EjbBeanHolder;
import app.model3.Namespace;
import app.model3.SyncableField;

public abstract class RelationMapping extends EjbBeanHolder {
  private CmpField relationDescriptor;

  public RelationMapping(CmpField cmpField, SyncableField bean) {
    super(null, bean);
    this.relationDescriptor = cmpField;
  }

  protected CmpField getRelationDescriptor() {
    return relationDescriptor;
  }

  public abstract void applyRelation(Namespace bean);
}
