package app.layout.tree;

import java.util.Iterator;

/**
 * Walks the clusters of a cluster tree: each node that has children (a cluster) is visited after
 * all the clusters inside it, the root last; a node with no children is no cluster and is not
 * visited.
 */
public final class TreeWalker
{
  private TreeWalker()
  {
  }

  public static void walk(TreeVisitor visitor, ClusterTree tree)
  {
    walk(visitor, tree.getRoot());
  }

  private static void walk(TreeVisitor visitor, TreeNode node)
  {
    // a visitor may change the children of the node it visits, so the children are copied first
    Object[] children = node.getChildren().toArray();
    for (int i = 0; i < children.length; i++) {
      walk(visitor, (TreeNode) children[i]);
    }
    if (node.isRoot() || node.getChildren().size() > 0) {
      visitor.visit(node);
    }
  }
}
