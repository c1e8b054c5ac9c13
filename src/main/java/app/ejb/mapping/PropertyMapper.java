/*
 * Maps both roles of one container-managed relationship to model fields. For the left and then the
 * right entity, it looks up an existing link by the role's source EJB name and lets a FieldMapper
 * update or remove it. It returns the two resulting fields in that order.
 */
package app.ejb.mapping;

import java.util.ArrayList;
import java.util.List;

import app.ejb.descriptor.RelationDescriptor;
import app.ejb.descriptor.RelationshipRoleDescriptor;
import app.model3.Namespace;
import app.model3.SyncableField;

public class PropertyMapper {
  private RelationDescriptor relation;

  public PropertyMapper(RelationDescriptor relation) {
    this.relation = relation;
  }

  public SyncableField[] mapFields(){
    List fields = new ArrayList();

    RelationshipRoleDescriptor leftRole = relation.getLeftRole();
    // A missing role gives a null name, which matches no link, so FieldMapper creates a field and
    // then removes it.
    String leftName = (leftRole != null) ? leftRole.getSourceEjbName() : null;

    RelationshipRoleDescriptor rightRole = relation.getRightRole();
    String rightName = (rightRole != null) ? rightRole.getSourceEjbName() : null;

    SyncableField field = findField(leftName, relation.getLeftEntity().getNamespace());
    FieldMapper mapper =  new FieldMapper(leftRole, field);
    mapper.mapField(relation.getLeftEntity(), relation);
    fields.add(mapper.getField());
    field = findField(rightName, relation.getRightEntity().getNamespace());
    mapper = new FieldMapper(rightRole, field);
    mapper.mapField(relation.getRightEntity(), relation);
    fields.add(mapper.getField());

    // Always two entries, left then right; an entry is a removed field when its role was absent.
    return (SyncableField[]) fields.toArray(new SyncableField[fields.size()]);
  }

  private SyncableField findField(String name, Namespace namespace) {
    SyncableField result = null;

    SyncableField[] fields = namespace.getLinkArray();
    int count = (fields != null) ? fields.length : 0;
    // Returns the first link whose extra text equals the name; a null name or no match returns
    // null.
    for (int i=0; i < count && result == null; i++) {
      SyncableField field = fields[i];
      if (name != null && name.equals(field.getExtraText())) {
        result = field;
      }
    }

    return result;
  }

}
