/*
 * Runnable, dispatched by fireStructureChanged when a node has no child list, that calls the
 * listener's nodeSelected.
 */
package app.diagram.tree;

class StructureChangeNotifier implements Runnable {

final ModelTreeNode owner;

StructureChangeNotifier(ModelTreeNode owner){
  this.owner = owner;
}

public void run(){
  TreeNodeListener l = owner.listener;
  if (l != null){
    l.nodeSelected(owner);
  }
}

}
