/*
 * Runnable, built by fireChildMoved, that passes the old and new child index to the owner's
 * listener through nodeResized.
 */
package app.diagram.tree;

class ChildMoveNotifier
    implements Runnable {

  final ModelTreeNode owner;
  /**
   * These are the indexes before and after re-sorting, and reorderChild may pass equal values.
   */
  final int startIndex, endIndex;

  ChildMoveNotifier(ModelTreeNode owner, int startIndex, int endIndex) {
    this.owner = owner;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  public void run() {
    TreeNodeListener listener = owner.listener;
    if (listener != null) {
      listener.nodeResized(owner, startIndex, endIndex);
    }
  }
}
