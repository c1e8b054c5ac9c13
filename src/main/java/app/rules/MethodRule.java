package app.rules;

import app.association.EntityClassMapper;
import app.model11.TypeNode;

/**
 * Rule set which is used for methods.
 */
public interface MethodRule {

  /**
   * Initializes the rule from the root.
   *
   * @param root the root node
   */
  public void initMethodRule(TypeNode root);

  /**
   * Verifies and possibly modifies the given node.
   *
   * @param root the node to be examined
   * @param elementClass the element being processed
   */
  public void applyMethodRule(TypeNode root, EntityClassMapper elementClass);
}
