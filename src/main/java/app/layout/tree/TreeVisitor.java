package app.layout.tree;

/**
 * Visits the nodes of a cluster tree, as TreeWalker hands them on.
 */
public interface TreeVisitor
{
  void visit(TreeNode node);
}
