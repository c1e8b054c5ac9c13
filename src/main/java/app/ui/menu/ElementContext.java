package app.ui.menu;

import java.util.HashMap;
import java.util.Iterator;

import app.model.Classifier;
import app.model.Relationship2;

/**
 * Element context: which relationships of a classifier belong to the model graph that the
 * reconnect dialog searches for loops; each is mapped to a relationship node once.
 */
abstract class ElementContext
{
  private final ConnectionRules rules;

  final ReconnectDialog dialog;

  protected ElementContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    this.dialog = dialog;
    this.rules = rules;
  }

  public ConnectionRules getRules()
  {
    return rules;
  }

  /**
   * Maps the relationships the classifier comes from and goes to, those this context takes.
   */
  public void connect(ElementNode node, HashMap nodeTable, ElementFactory factory)
  {
    Classifier classifier = node.getClassifier();
    connect(classifier.fromRelationshipIterator(), nodeTable, factory);
    connect(classifier.toRelationshipIterator(), nodeTable, factory);
  }

  private void connect(Iterator relationships, HashMap nodeTable, ElementFactory factory)
  {
    while (relationships != null && relationships.hasNext())
    {
      Object o = relationships.next();
      if (o instanceof Relationship2 && accepts((Relationship2) o)
        && !nodeTable.containsKey(((Relationship2) o).getId()))
      {
        new RelationshipNode(dialog, (Relationship2) o, nodeTable, this, factory);
      }
    }
  }

  protected abstract boolean accepts(Relationship2 relationship);
}
