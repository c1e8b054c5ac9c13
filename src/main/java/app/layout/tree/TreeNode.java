package app.layout.tree;

import app.graph.LinkedCollection;

/**
 * A node of the cluster tree that the orthogonal layout walks: the root and the virtual nodes stand
 * for no node of the graph; every other node is a ClusterNode.
 */
public class TreeNode
{
  private TreeNode parent;
  private final LinkedCollection children = new LinkedCollection();
  private final boolean virtual;

  public TreeNode(TreeNode parent, boolean virtual)
  {
    this.parent = parent;
    this.virtual = virtual;
  }

  public boolean isVirtual()
  {
    return virtual;
  }

  public boolean isRoot()
  {
    return parent == null;
  }

  public TreeNode getParent()
  {
    return parent;
  }

  /** The child nodes, in the order they were added. */
  public LinkedCollection getChildren()
  {
    return children;
  }

  public void addChild(TreeNode child)
  {
    child.parent = this;
    children.addLast(child);
  }

  /** The number of steps from the root. */
  public int getDepth()
  {
    return parent == null ? 0 : parent.getDepth() + 1;
  }
}
