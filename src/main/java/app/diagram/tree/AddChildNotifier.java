/*
 * Runnable that ModelTreeNode.fireChildAdded dispatches to tell the parent's listener about a
 * newly attached child.
 */
package app.diagram.tree;

class AddChildNotifier
    implements Runnable {

  final ModelTreeNode parent;
  final ModelTreeNode child;

  AddChildNotifier(ModelTreeNode parent, ModelTreeNode child) {
    this.parent = parent;
    this.child = child;
  }

  public void run() {
    // The listener is read when the task runs, so a listener cleared in the meantime means nothing
    // is reported.
    TreeNodeListener listener = parent.listener;
    if (listener != null) {
      listener.nodeMoved(parent, child);
    }
  }
}
