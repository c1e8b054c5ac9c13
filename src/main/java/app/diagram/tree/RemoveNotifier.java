/*
 * Runnable, dispatched by fireNodeRemoved, that passes its owner to the listener's nodeCollapsed.
 */
package app.diagram.tree;

class RemoveNotifier
  implements Runnable {

final ModelTreeNode owner;

RemoveNotifier(ModelTreeNode owner){
  this.owner= owner;
}

public void run(){
  TreeNodeListener l = owner.listener;
  if (l != null){
    l.nodeCollapsed(owner);
  }
}

}
