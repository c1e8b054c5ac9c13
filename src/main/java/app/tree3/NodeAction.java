/*
 * Listener bound to one tree node and one Choice; when fired it asks the owner dialog to rename
 * that node with that choice.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeAction implements ActionListener {
   
   final LazyNode node;
   final Choice item;
   
   final ImportSelectionDialog owner;

   NodeAction(ImportSelectionDialog owner,
         LazyNode node, Choice item) {
      this.owner = owner;
      this.node = node;
      this.item = item;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      owner.renameNode(node, item);
   }
}
