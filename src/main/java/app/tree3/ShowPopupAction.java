/*
 * Opens the owner's popup menu directly below the toggle button, in the coordinate space of the
 * button's parent.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPopupAction implements ActionListener {

   final ImportSelectionDialog owner;

   ShowPopupAction(ImportSelectionDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      // Example: a button at y 10 with height 24 puts the menu's top at y 34, level with the
      // button's left edge.
      owner.showPopupMenu(
            owner.toggleButton.getParent(),
            owner.toggleButton.getX(),
            owner.toggleButton.getY() +
               owner.toggleButton.getHeight());
   }
   
}
