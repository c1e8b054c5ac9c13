/*
 * Walks a type reference tree recursively. It clears the type name of each reference whose name is
 * not bracket-only, and of each reference whose type name is void. Classes and fields use the same
 * walk, and subclasses can change what counts as bracket-only by overriding isEmptyTypeName.
 */
package app.rules;

import java.util.Iterator;

import app.association.AssociationMapping;
import app.association.OperationElement;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.signature.TypeReference;

/**
 * Clears type names in the type references of classes and fields, including
 * their child references.
 */
public class TypeRule implements ClassRule, FieldRule {

  public void initClassRule(ItemNode root) {
  }

  public void applyClassRule(ItemNode root, AssociationMapping elementClass) {
    TypeReference typeReference = root.getTypeReference();
    stripEmptyTypes(typeReference);
  }

  public void initFieldRule(MethodNode root) {
  }

  public void applyFieldRule(MethodNode root, OperationElement elementField) {
    TypeReference typeReference = root.getTypeReference();
    stripEmptyTypes(typeReference);
  }

  protected void stripEmptyTypes(TypeReference typeReference) {
    if (typeReference == null) {
      return;
    }
    String name = typeReference.getName();
    // A reference named "String" has its type name cleared. One named "[]" keeps its type name
    // unless that type name is "void".
    if ("void".equals(typeReference.getTypeName()) || !isEmptyTypeName(name)) {
      typeReference.setTypeName(null);
    }
    // Children are visited depth first, whether or not the parent's type name was cleared.
    Iterator children = typeReference.getChildren();
    while (children.hasNext()) {
      TypeReference tr = (TypeReference)children.next();
      stripEmptyTypes(tr);
    }
  }

  protected boolean isEmptyTypeName(String simpleName) {
    return TypeRule.isBrackets(simpleName);
  }

  public static boolean isBrackets(String simpleName) {
    // A null name gives length -1, so the loop never runs and the result is true. "[ ]" also gives
    // true, while "int[]" gives false at its first character.
    int len = (simpleName != null ? simpleName.length() : -1);
    boolean bnul = true; // stays true while the name contains only '[', ']' and spaces
    char ch;
    for (int k = 0; k < len && bnul; k++) {
      ch = simpleName.charAt(k);
      if (ch != '[' && ch != ']' && ch != ' ') {
        bnul = false;
      }
    }
    return bnul;
  }
}
