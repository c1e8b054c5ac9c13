/*
 * Prints each cluster node and its border edges to standard output, skipping virtual nodes and the
 * root. NodeSplitter.printBorders walks its cluster tree with this visitor for debugging.
 */
package app.layout.orthogonal.split;

import app.graph.Node2;
import app.layout.tree.ClusterNode;
import app.layout.tree.TreeNode;
import app.layout.tree.TreeVisitor;

class NodeDebugVisitor implements TreeVisitor
{

  private final NodeSplitter splitter;

  private NodeDebugVisitor(NodeSplitter p_splitter)
  {
    splitter = p_splitter;
  }

  /**
   * The tag only picks this constructor, and callers pass null.
   */
  NodeDebugVisitor(NodeSplitter p_splitter, SpareMarker tag)
  {
    this(p_splitter);
  }

  public void visit(TreeNode ksai)
  {
    if (ksai.isVirtual()) {
      return;
    }
    if (ksai.isRoot()) {
      return;
    }
    Node2 node =
        ((ClusterNode) ksai).getNode();
    System.out.println("Node: " + node);
    System.out.println("Border: " + NodeSplitter.getHierarchy(splitter).getBorderEdges( node));
  }

}
