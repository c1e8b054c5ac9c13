/*
 * Cascades the diagram's cards through the owning panel, but only when the current selection
 * allows editing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CascadeAction implements ActionListener {
   final DiagramPopupMenu menu;

   CascadeAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getSelection().canEdit()) {
         return;
      }
      menu.owner.cascadeCards();
   }

}
