package app.rules;

import app.association.OperationElement;
import app.model11.MethodNode;

/**
 * Rule set which is used for fields.
 */
public interface FieldRule {

  /**
   * Initializes the rule from the root.
   *
   * @param root the root node
   */
  public void initFieldRule(MethodNode root);

  /**
   * Verifies and possibly modifies the given node.
   *
   * @param root the node to be examined
   * @param elementField the element being processed
   */
  public void applyFieldRule(MethodNode root, OperationElement elementField);
}
