/*
 * Tree expansion listener that asks the owner dialog to update its toggle button after every
 * expansion and every collapse. The event details are not used.
 */
package app.tree3;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionHandler implements TreeExpansionListener {

   final ImportSelectionDialog owner;
   
   TreeExpansionHandler(ImportSelectionDialog owner) {
      this.owner = owner;
   }

   @Override
   public void treeExpanded(TreeExpansionEvent ev) {
      owner.updateToggleButton();
   }

   @Override
   public void treeCollapsed(TreeExpansionEvent ev) {
      owner.updateToggleButton();
   }
   
}
