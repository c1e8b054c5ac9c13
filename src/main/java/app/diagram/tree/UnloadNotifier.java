/*
 * Runnable that fireChildrenUnloaded dispatches while collapseChildren runs; it calls the
 * listener's nodeExpanded with its owner.
 */
package app.diagram.tree;

class UnloadNotifier
  implements Runnable {

  final ModelTreeNode owner;

UnloadNotifier(ModelTreeNode owner) {
  this.owner = owner;
}

public void run() {
  TreeNodeListener listener = owner.listener;
  if (listener != null) {
    listener.nodeExpanded(owner);
  }
}
}
