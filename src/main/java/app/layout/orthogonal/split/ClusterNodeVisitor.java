/*
 * Walks a cluster tree and appends the border edges of every cluster node to one list, in visiting
 * order, skipping virtual nodes and the root. ClusterSplitter reads that list after the walk.
 */
package app.layout.orthogonal.split;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Node2;
import app.layout.tree.ClusterNode;
import app.layout.tree.TreeNode;
import app.layout.tree.TreeVisitor;

/**
 * Visitor which collects the border edges of all cluster nodes.
 */
class ClusterNodeVisitor implements TreeVisitor
{

  /**
   * Filled by visit and read directly by ClusterSplitter.collectNodes.
   */
  EdgeList nodes;

  private final ClusterSplitter owner;

  private ClusterNodeVisitor(ClusterSplitter p_owner)
  {
    this.owner = p_owner;
    this.nodes = new EdgeList();
  }

  /**
   * The tag only picks this constructor, and callers pass null.
   */
  ClusterNodeVisitor(ClusterSplitter p_owner, Placeholder tag)
  {
    this(p_owner);
  }

  public void visit(TreeNode ksai)
  {
    if (ksai.isVirtual()) {
      // skip virtual nodes
      return;
    }
    if (ksai.isRoot()) {
      // and the root node
      return;
    }
    Node2 gonad = ((ClusterNode) ksai).getNode();
    EdgeIterator ei =
        ClusterSplitter.getHierarchy(owner).getBorderEdges(gonad)
        .edges();
    while (ei.ok()) {
      Edge de = ei.edge();
      nodes.add( de );
      ei.next();
    }
  }

}
