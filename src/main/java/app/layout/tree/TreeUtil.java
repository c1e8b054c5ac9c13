package app.layout.tree;

/**
 * Operations on the nodes of a cluster tree.
 */
public final class TreeUtil
{
  private TreeUtil()
  {
  }

  /**
   * The deepest node that holds both nodes (a node holds itself); null when they are in no
   * common tree.
   */
  public static TreeNode commonAncestor(TreeNode a, TreeNode b)
  {
    int da = a.getDepth();
    int db = b.getDepth();
    while (da > db) {
      a = a.getParent();
      da--;
    }
    while (db > da) {
      b = b.getParent();
      db--;
    }
    while (a != b && a != null) {
      a = a.getParent();
      b = b.getParent();
    }
    return a;
  }
}
