/*
 * Sets the node's value to "Unspecified" when the class or field belongs to an interface. When the
 * owner has a delegate, the delegate's kind is checked instead of the owner's. The class and field
 * versions do the same test, and both init methods do nothing.
 */
package app.rules;

import app.association.AssociationMapping;
import app.association.OperationElement;
import app.mapping4.ClassMapping;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.signature.ClassKind;

/**
 * Marks classes and fields owned by an interface as unspecified.
 */
public class TypeNameRule implements ClassRule, FieldRule {

  public void initClassRule(ItemNode root) {
  }

  public void applyClassRule(ItemNode root, AssociationMapping elementClass) {
    ClassMapping ownerClass = elementClass.getOwnerClass();
    if (ownerClass != null) {
      ClassMapping virtualClass = ownerClass;
      // The delegate, when present, replaces the owner for the kind check. A null owner leaves the
      // node unchanged.
      if (virtualClass.getDelegate() != null) {
        virtualClass = virtualClass.getDelegate();
      }
      if (ClassKind.INTERFACE.equals(virtualClass.getModelInfo())) {
        root.setValue("Unspecified");
      }
    }
  }

  public void initFieldRule(MethodNode root) {
  }

  public void applyFieldRule(MethodNode root, OperationElement elementField) {
    ClassMapping ownerClass = elementField.getOwnerClass();
    if (ownerClass != null) {
      ClassMapping virtualClass = ownerClass;
      if (virtualClass.getDelegate() != null) {
        virtualClass = virtualClass.getDelegate();
      }
      if (ClassKind.INTERFACE.equals(virtualClass.getModelInfo())) {
        root.setValue("Unspecified");
      }
    }
  }

}
