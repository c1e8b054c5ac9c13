package app.ui.menu;

import java.util.HashMap;

import app.model.Classifier;
import app.model.Relationship2;

/**
 * Element factory: maps a relationship of the model graph to its node and the nodes of its ends.
 */
abstract class ElementFactory
{
  private final ConnectionRules rules;

  final ReconnectDialog dialog;

  protected ElementFactory(ReconnectDialog dialog, ConnectionRules rules)
  {
    this.dialog = dialog;
    this.rules = rules;
  }

  public ConnectionRules getRules()
  {
    return rules;
  }

  /**
   * Records the relationship node in the node table under the relationship's id, then joins it to
   * the nodes of its ends, mapping those not yet mapped.
   */
  public void buildRelationship(RelationshipNode node, Relationship2 relationship, HashMap nodeTable,
    ElementContext context)
  {
    node.setRelationship(relationship);
    nodeTable.put(relationship.getId(), node);
    Classifier source = findSource(relationship);
    if (source != null)
    {
      node.setSource(nodeOf(source, nodeTable, context), true);
    }
    Classifier target = findTarget(relationship);
    if (target != null)
    {
      node.setTarget(nodeOf(target, nodeTable, context), true);
    }
  }

  private ElementNode nodeOf(Classifier classifier, HashMap nodeTable, ElementContext context)
  {
    ElementNode node = (ElementNode) nodeTable.get(classifier.getId());
    if (node == null)
    {
      node = new ElementNode(dialog, classifier, nodeTable, context, this);
    }
    return node;
  }

  protected abstract Classifier findSource(Relationship2 relationship);

  protected abstract Classifier findTarget(Relationship2 relationship);
}
