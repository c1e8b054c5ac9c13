/*
 * Runnable that remove and detachChild dispatch to pass the taken-out child and its index to
 * nodeInserted.
 */
package app.diagram.tree;

class InsertChildNotifier
  implements Runnable {

  /**
   * This index is taken before removal, and is -1 if the child was absent.
   */
  final int index;
  final ModelTreeNode child;
  final ModelTreeNode owner;

InsertChildNotifier(ModelTreeNode owner, ModelTreeNode child, int index) {
  this.owner = owner;
  this.child = child;
  this.index = index;
}

public void run(){
  TreeNodeListener l = owner.listener;
  if (l != null){
    l.nodeInserted(owner, child, index);
  }
}

}
