/*
 * Normalizes a method node's visibility against a default. The default is read from the node when
 * the rule is initialized, or is "public" when the node has none. An "Unspecified" value is
 * replaced by the default. Otherwise, a method with no owning class has private or protected
 * changed to the default. A method whose owner, or the owner's delegate, is an interface becomes
 * "Unspecified".
 */
package app.rules;

import app.association.EntityClassMapper;
import app.mapping4.ClassMapping;
import app.model11.TypeNode;
import app.signature.ClassKind;

/**
 * Verifies each method to have valid visibility.
 */
public class VisibilityRule implements MethodRule {

  private String defaultVisibility;

  @Override
  public void initMethodRule(TypeNode node) {
    // Read once at initialization, so the default stays fixed even after apply calls change the
    // node.
    defaultVisibility = node.getVisibility();
    if (defaultVisibility == null) {
      defaultVisibility = "public";
    }
  }

  @Override
  public void applyMethodRule(TypeNode node, EntityClassMapper elementClass) {
    String value = node.getVisibility();
    if ("Unspecified".equals(value)) {
      node.setValue(defaultVisibility);
    } else {
      // A null parent means the method has no enclosing class mapping, so only the private and
      // protected check applies.
      ClassMapping ownerClass = elementClass.getParent();
      if (ownerClass == null) {
        boolean priva = "private".equals(value);
        boolean prota = "protected".equals(value);
        if (priva || prota) {
          node.setValue(defaultVisibility);
        }
      } else {
        ClassMapping virtualClass = ownerClass;
        if (virtualClass.getDelegate() != null) {
          virtualClass = virtualClass.getDelegate();
        }
        if (ClassKind.INTERFACE.equals(virtualClass.getModelInfo())) {
          node.setValue("Unspecified");
        }
      }
    }
  }

}
