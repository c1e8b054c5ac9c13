package app.rules;

import app.association.AssociationMapping;
import app.model11.ItemNode;

/**
 * Basic rule interface performed during traversal.
 */
public interface ClassRule {

  /**
   * Initializes the rule from the root.
   *
   * @param root the root node
   */
  public void initClassRule(ItemNode root);

  /**
   * Verifies and possibly modifies the given node.
   *
   * @param root the node to be examined
   * @param elementClass the element being processed
   */
  public void applyClassRule(ItemNode root, AssociationMapping elementClass);
}
