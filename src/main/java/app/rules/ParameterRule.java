package app.rules;

import app.association.ParameterElement;
import app.model11.PropertyNode;

/**
 * Rule set which is used for parameters.
 */
public interface ParameterRule {

  /**
   * Initializes the rule from the root.
   *
   * @param root the root node
   */
  public void initParameterRule(PropertyNode root);

  /**
   * Verifies and possibly modifies the given node.
   *
   * @param root the node to be examined
   * @param elementParameter the element being processed
   */
  public void applyParameterRule(PropertyNode root, ParameterElement elementParameter);
}
