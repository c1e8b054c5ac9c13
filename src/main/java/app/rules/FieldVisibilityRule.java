/*
 * Changes a field node's value to "Unspecified" when three conditions hold: its flags equal 1, it
 * has a public or protected visibility, and its owning class is an enum. When the owner has a
 * delegate, the delegate's kind is checked instead of the owner's. Fields without an owner, or
 * that fail any check, are left unchanged.
 */
package app.rules;

import app.association.OperationElement;
import app.mapping4.ClassMapping;
import app.model11.MethodNode;
import app.signature.ClassKind;

/**
 * Verifies each field to have valid visibility.
 */
public class FieldVisibilityRule implements FieldRule {

  public void initFieldRule(MethodNode root) {
  }

  public void applyFieldRule(MethodNode root, OperationElement elementField) {
    ClassMapping ownerClass = elementField.getOwnerClass();
    if (ownerClass != null) {
      if (root.getFlags() == 1) {
        ClassMapping virtualClass = ownerClass;
        if (virtualClass.getDelegate() != null) {
          virtualClass = virtualClass.getDelegate();
        }
        if (ClassKind.ENUM.equals(virtualClass.getModelInfo())) {
          String v = root.getVisibility();
          if ("public".equals(v) || "protected".equals(v)) {
            root.setValue("Unspecified");
          }
        }
      }
    }
  }
}
