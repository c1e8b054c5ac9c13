package app.layout.tree;

import app.graph.Node2;

/**
 * A node of the cluster tree that stands for a node of the graph; a node whose tree node has
 * children is a cluster (a group holding them).
 */
public class ClusterNode extends TreeNode
{
  private final Node2 node;

  public ClusterNode(TreeNode parent, Node2 node)
  {
    this(parent, node, false);
  }

  /** A virtual node (the root) stands for no node of the graph. */
  ClusterNode(TreeNode parent, Node2 node, boolean virtual)
  {
    super(parent, virtual);
    this.node = node;
  }

  public Node2 getNode()
  {
    return node;
  }

  public String toString()
  {
    return "ClusterNode[" + node + "]";
  }
}
