package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a rule family; its model element is a RuleFamily.
 */
public interface RuleFamilyShape extends DiagramNode {
}
