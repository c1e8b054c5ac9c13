/*
 * Relays node events to the owning ModelTree, which turns them into Swing tree-model
 * notifications. Inserts, removals and moves go through its fire methods, while changed and
 * structure-changed events call the standard model methods directly.
 */
package app.evneren;

class NodeEventForwarder implements NodeEventListener {
   final ModelTree tree;

   NodeEventForwarder(ModelTree tree) {
      this.tree = tree;
   }

   public void nodeInserted(BaseTreeNode parent, BaseTreeNode child) {
      this.tree.fireNodesInserted(parent, child);
   }

   public void nodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
      this.tree.fireNodesRemoved(parent, child, index);
   }

   public void nodeChanged(BaseTreeNode node) {
      this.tree.nodeChanged(node);
   }

   public void nodeMoved(BaseTreeNode node, int oldIndex, int newIndex) {
      this.tree.fireNodesMoved(node, oldIndex, newIndex);
   }

   public void nodeStructureChanged(BaseTreeNode node) {
      this.tree.nodeStructureChanged(node);
   }
}
