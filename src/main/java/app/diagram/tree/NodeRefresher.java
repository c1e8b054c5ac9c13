/*
 * Re-inserts the listener's owner node under the given parent: it detaches the node without
 * notification, attaches it again and fires one child-added event.
 */
package app.diagram.tree;

class NodeRefresher implements Runnable {
   final ModelTreeNode parent;
   final ElementListener listener;

   NodeRefresher(ElementListener listener, ModelTreeNode parent) {
      this.listener = listener;
      this.parent = parent;
   }

   public void run() {
      this.parent.detachChild(this.listener.owner, false);
      this.parent.attachChild(this.listener.owner);
      this.parent.fireChildAdded(this.listener.owner);
   }
}
