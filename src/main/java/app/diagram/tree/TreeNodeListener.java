/*
 * Callback contract for tree node events: a move to a target, an insertion at an index under a
 * parent, selection, a resize to a width and height, expansion and collapse.
 */
package app.diagram.tree;

import java.util.EventListener;

public abstract interface TreeNodeListener extends EventListener
{
  public abstract void nodeMoved(ModelTreeNode node, ModelTreeNode target);

  public abstract void nodeInserted(ModelTreeNode parent, ModelTreeNode child, int index);

  public abstract void nodeSelected(ModelTreeNode node);

  public abstract void nodeResized(ModelTreeNode node, int width, int height);

  public abstract void nodeExpanded(ModelTreeNode node);

  public abstract void nodeCollapsed(ModelTreeNode node);
}
