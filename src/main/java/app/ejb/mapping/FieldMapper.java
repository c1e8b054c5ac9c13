/*
 * Syncs one side of a container-managed relationship into the model. mapField takes the role's
 * field, creating one when none was found. When the role is absent it removes the field and resets
 * the matching accessor methods of both entity classes. Otherwise it updates the field's type,
 * multiplicity, source name and name from the role, and marks the matching getters and setters.
 * updateField does the comparisons and reports whether anything changed, which decides whether the
 * field moves to state 'U'.
 */
package app.ejb.mapping;

import app.ejb.descriptor.EntityDescriptor;
import app.ejb.descriptor.RelationDescriptor;
import app.ejb.descriptor.RelationshipRoleDescriptor;
import app.ejb.naming.ZenraVoUtil;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.SyncableField;

public class FieldMapper {
  /**
   * Null means the relation has no role on this side; the field is then removed instead of
   * updated.
   */
  private RelationshipRoleDescriptor roleDescriptor;
  /**
   * Null until found or created; PropertyMapper reads it back through getField.
   */
  private SyncableField field;

  public FieldMapper(RelationshipRoleDescriptor roleDescriptor, SyncableField field) {
    this.roleDescriptor = roleDescriptor;
    this.field = field;
  }

  public SyncableField getField() {
    return field;
  }

  public void mapField(EntityDescriptor entityDescriptor, RelationDescriptor relation) {
    Namespace classNamespace = entityDescriptor.getNamespace();

    // A missing field is created first, with the role's source EJB name as its extra text, so both
    // branches below always have a field.
    if (field == null) {
      field = createField(roleDescriptor != null ? roleDescriptor.getSourceEjbName() : null, classNamespace);
    }

    if (roleDescriptor == null) {
      // In this entity, methods of kind CHAR_VOID whose signature (kind 'e') matches the field's
      // getter or setter are reset; in the other namespace (kind 'l') no kind filter applies.
      CodeMethod[] methods = classNamespace.getPropertyArray();
      int count = (methods != null) ? methods.length : 0;
      for (int i = 0; i < count; i++) {
        CodeMethod method = methods[i];
        if (method.getKind() == CodeMethod.CHAR_VOID) {
          boolean getterMatch = EntityMapping.isGetterMatch(method, field, 'e');
          boolean setterMatch = EntityMapping.isSetterMatch(method, field, 'e');
          if (getterMatch || setterMatch) {
            ZenraVoUtil.getInstance().resetOperation(method);
          }
        }
      }
      ZenraVoUtil.getInstance().removeAssociationEnds(classNamespace);

      Namespace otherEntity = entityDescriptor.getOtherNamespace();
      methods = otherEntity.getPropertyArray();
      count = (methods != null) ? methods.length : 0;
      for (int i = 0; i < count; i++) {
        CodeMethod method = methods[i];
        boolean getterMatch = EntityMapping.isGetterMatch(method, field, 'l');
        boolean setterMatch = EntityMapping.isSetterMatch(method, field, 'l');
        if (getterMatch || setterMatch) {
          ZenraVoUtil.getInstance().resetOperation(method);
        }
      }
      ZenraVoUtil.getInstance().removeAssociationEnds(otherEntity);

      // The field is taken off its parent list and marked 'D' only after its accessors are reset.
      field.getParentList().removeFromList(field, true);
      field.setState('D');
    }
    else {
      // updateField runs first, so the matching below uses the field's new name; a field in state
      // 'C' keeps that state.
      boolean synced = updateField(roleDescriptor, field, relation);
      if (synced && field.getState() != 'C') {
        field.setState('U');
      }

      CodeMethod[] methods = classNamespace.getPropertyArray();
      int count = (methods != null) ? methods.length : 0;
      for (int i = 0; i < count; i++) {
        CodeMethod method = methods[i];
        if (method.getKind() == CodeMethod.CHAR_VOID) {
          // Getters get sync state 'x', and setters get 'y' and have their parameter types set; a
          // method is tested as a setter only when it is not a getter.
          if (EntityMapping.isGetterMatch(method, field, 'e')) {
            method.setSyncState('x');
          }
          else if(EntityMapping.isSetterMatch(method, field, 'e')) {
            method.setSyncState('y');
            ZenraVoUtil.getInstance().setParameterTypes(method, 'y');
          }
        }
      }
      ZenraVoUtil.getInstance().removeAssociationEnds(classNamespace);

      // The other namespace is marked the same way, but with signature kind 'l'.
      Namespace otherEntity = entityDescriptor.getOtherNamespace();
      methods = otherEntity.getPropertyArray();
      count = (methods != null) ? methods.length : 0;
      for (int i = 0; i < count; i++) {
        CodeMethod method = methods[i];
        if (method.getKind() == CodeMethod.CHAR_VOID) {
          if (EntityMapping.isGetterMatch(method, field, 'l')) {
            method.setSyncState('x');
          }
          else if (EntityMapping.isSetterMatch(method, field, 'l')) {
            method.setSyncState('y');
            ZenraVoUtil.getInstance().setParameterTypes(method, 'y');
          }
        }
      }
      ZenraVoUtil.getInstance().removeAssociationEnds(otherEntity);
    }
  }

  /**
   * Compares the declared type, modifier, extra text and name with the relation and role, and
   * overwrites those that differ. Returns true when any was written or when the type strings
   * changed.
   */
  private boolean updateField(RelationshipRoleDescriptor roleDescriptor, SyncableField field, RelationDescriptor relation) {
    String newValue;
    String oldValue;
    boolean changed = false;

    newValue = relation.getName();
    // Blank strings are treated as null on both sides, so "  " against null counts as equal and
    // writes nothing.
    if (newValue != null && newValue.trim().length() == 0) {
      newValue = null;
    }
    oldValue = field.getDeclaredType();
    if (oldValue != null && oldValue.trim().length() == 0) {
      oldValue = null;
    }
    if ((newValue == null && oldValue != null) || (newValue != null && oldValue == null) || (newValue != null && !newValue.equals(oldValue))) {
      field.setDeclaredType(newValue);
      changed = true;
    }

    char modifier = ' ';
    // Multiplicity must not be null, and only its ending decides: "*" or "0..*" give '*', "1" or
    // "0..1" give '1', anything else gives a blank.
    String multiplicity = roleDescriptor.getMultiplicity();
    if (multiplicity.endsWith("*")) {
      modifier = '*';
    }
    else if (multiplicity.endsWith("1")) {
      modifier = '1';
    }

    if (modifier != field.getModifier()) {
      field.setModifier(modifier);
      changed = true;
    }

    newValue = roleDescriptor.getSourceEjbName();
    if (newValue != null && newValue.trim().length() == 0) {
      newValue = null;
    }
    oldValue = field.getExtraText();
    if (oldValue != null && oldValue.trim().length() == 0) {
      oldValue = null;
    }
    if ((newValue == null && oldValue != null) || (newValue != null && oldValue == null) || (newValue != null && !newValue.equals(oldValue))) {
      field.setExtraText(newValue);
      changed = true;
    }

    String umlName = null;
    String ideName = null;

    newValue = roleDescriptor.getCmrFieldName();
    if (newValue != null && newValue.trim().length() == 0) {
      newValue = null;
    }
    oldValue = field.getName();
    if (oldValue != null && oldValue.trim().length() == 0) {
      oldValue = null;
    }

    if ((newValue == null && oldValue != null) || (newValue != null && oldValue == null) || (newValue != null && !newValue.equals(oldValue))) {
      field.setName(newValue);
      changed = true;
    }

    // The type strings come from the other namespace of the entity holding this role: its name
    // first and its comment second.
    Namespace otherEntity = relation.getEntityForRole(roleDescriptor).getOtherNamespace();

    umlName = otherEntity.getName();
    ideName = otherEntity.getComment();

    AttributeSynch attributeSynch = field.getFieldType();
    // A field without a type object gets the owner's synch object stored on it, which counts as a
    // change by itself.
    if (attributeSynch == null) {
      changed = true;
      attributeSynch = field.getOwner().getSynch();
      field.setFieldType(attributeSynch);
    } 
    // The non-short-circuit | makes updateIdeStrings run even when changed is already true.
    return changed | attributeSynch.updateIdeStrings(umlName, ideName);
  }

  /**
   * Relation fields get kind 'r' and state 'C' and are added to the class before the caller fills
   * them.
   */
  private SyncableField createField(String name, Namespace classNamespace) {
    SyncableField field = null;
    field = classNamespace.getOwner().createField();
    field.setExtraText(name);
    classNamespace.addElement(field);
    field.setKind('r');
    field.setState('C');
    return field;
  }
}
