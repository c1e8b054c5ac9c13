/*
 * Applies the type-name clearing of TypeRule to parameter nodes. When the parameter is the last
 * one of its parent, any "..." is dropped before testing whether the name is bracket-only.
 * initParameterRule records the position and each later applyParameterRule call uses it, so
 * initialization has to come first.
 */
package app.rules;

import app.association.ParameterElement;
import app.mapping4.ParameterMapping;
import app.model11.PropertyNode;
import app.model.ModelElement3;

/**
 * Applies the type rule to parameters, ignoring a trailing "..." of the last parameter.
 */
public class ParameterTypeRule extends TypeRule implements ParameterRule {

  /**
   * Stays false when the node has no mapping or no model element, and then "..." is not removed.
   */
  boolean voidParameterLast = false;

  public void initParameterRule(PropertyNode root) {
    ParameterMapping parameterMapping = root.getMapping();
    ModelElement3 parameterModel = parameterMapping != null ? parameterMapping.getModelElement() : null;
    if (parameterModel != null) {
      ModelElement3 mee = parameterModel.getParent();
      int all = mee.childrenCount("Parameter");
      // indexOfChild is zero-based, so adding 1 gives the position: the third of three parameters
      // has index 2, position 3, and is therefore last.
      int pos = mee.indexOfChild(parameterModel) + 1;
      this.voidParameterLast = (pos == all);
    }
  }

  public void applyParameterRule(PropertyNode root, ParameterElement elementParameter) {
    stripEmptyTypes(root.getTypeReference());
  }

  public static boolean isLastParameterEmpty(String parameterName) {
    if (parameterName != null) {
      // Removes every "..." occurrence, so "[]..." becomes "[]" and counts as bracket-only.
      parameterName = parameterName.replace("...", "");
    }
    return TypeRule.isBrackets(parameterName);
  }

  @Override
  protected boolean isEmptyTypeName(String parameterName) {
    // only the last parameter may carry a variable-arguments "..."
    if (this.voidParameterLast) {
      return isLastParameterEmpty(parameterName);
    } else {
      return TypeRule.isBrackets(parameterName);
    }
  }
}
