package app.ui.menu;

import java.util.HashMap;

import app.model.Relationship2;

/**
 * Relationship node: an edge of the model graph that the reconnect dialog searches for loops,
 * from the node of one classifier to that of another.
 */
class RelationshipNode
{
  private Relationship2 relationship;
  private ElementNode source;
  private ElementNode target;

  final ReconnectDialog dialog;

  /**
   * A new relationship, with no ends until they are set.
   */
  RelationshipNode(ReconnectDialog dialog)
  {
    this.dialog = dialog;
  }

  RelationshipNode(ReconnectDialog dialog, Relationship2 relationship, HashMap nodeTable,
    ElementContext context, ElementFactory factory)
  {
    this.dialog = dialog;
    factory.buildRelationship(this, relationship, nodeTable, context);
  }

  void setRelationship(Relationship2 relationship)
  {
    this.relationship = relationship;
  }

  public Relationship2 getRelationship()
  {
    return relationship;
  }

  public void setSource(ElementNode source, boolean updateNode)
  {
    if (this.source != source)
    {
      ElementNode oldSource = this.source;
      this.source = source;
      if (updateNode)
      {
        if (oldSource != null)
        {
          oldSource.removeOutgoing(this);
        }
        if (source != null)
        {
          source.addOutgoing(this);
        }
      }
    }
  }

  public ElementNode getSource()
  {
    return source;
  }

  public void setTarget(ElementNode target, boolean updateNode)
  {
    if (this.target != target)
    {
      ElementNode oldTarget = this.target;
      this.target = target;
      if (updateNode)
      {
        if (oldTarget != null)
        {
          oldTarget.removeIncoming(this);
        }
        if (target != null)
        {
          target.addIncoming(this);
        }
      }
    }
  }

  public ElementNode getTarget()
  {
    return target;
  }
}
