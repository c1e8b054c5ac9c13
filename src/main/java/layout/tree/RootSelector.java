package layout.tree;

import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.layout4.GraphAdapter;

/**
 * This class contains a number of utility functions to find
 * a root for a tree.
 */
class RootSelector {
  GraphAdapter graph;
  Node2 root;

  /**
   * Create a <code>RootSelector</code> for the graph specified
   * by <code>graph</code>.
   */
  public RootSelector(GraphAdapter graph){
    this.graph = graph;
    // The root is looked up once here; a later getRoot call searches again only while it is still
    // null.
    findRoot();
  }

  /**
   * Finds the parent of a node in a tree.
   *
   * @return the parent of <code>n</code>, or <code>null</code>, if
   *         <code>n</code> does not have a parent edge.
   */
  public Node2 getParent(Node2 n){
    Edge parentEdge = getParentEdge(n);
    // Assumes the parent edge points from parent to node, so its source is the parent.
    return (parentEdge == null) ? null : parentEdge.source();
  }

  /**
   * Finds the parent edge of a node in a tree.
   *
   * @return the parent edge of <code>n</code>, or <code>null</code>, if
   *         <code>n</code> has no incoming edge.
   */
  public Edge getParentEdge(Node2 n){
    // In a tree a node has at most one incoming edge, which is its parent edge.
    return n.firstInEdge();
  }

  public boolean isRoot(Node2 n){
    return (root == n);
  }

  /**
   * Returns the root of a tree, or <code>null</code> if no node
   * has in-degree zero.
   */
  public Node2 getRoot(){
    if (root == null){
      findRoot();
    }
    return root;
  }

  /**
   * Returns the height of the tree, or -1 if no root
   * has been found.
   */
  public int getHeight(){
    if (root == null){
      return -1;
    }
    else {
      return computeHeight(root);
    }
  }

  /**
   * Counts nodes on the longest downward path, so a single node has height 1, not 0.
   */
  private int computeHeight(Node2 r){
    int height = 0;
    ElementCursor cursor = r.children();
    while (cursor.hasElement()){
      // Recursion depth equals tree height, so a very deep tree can overflow the stack.
      height = Math.max(height, computeHeight(cursor.getElement()));
      cursor.moveNext();
    }
    return height + 1;
  }

  public boolean isLeaf(Node2 n){
    return n.outDegree() == 0;
  }

  /**
   * Takes the first node with in-degree zero in node order; root stays null when every node has an
   * incoming edge.
   */
  private void findRoot(){
    ElementCursor cursor = graph.nodes();
    while (cursor.hasElement()){
      if (cursor.getElement().inDegree() == 0){
        root = cursor.getElement();
        break;
      }
      cursor.moveNext();
    }
  }
}
