/*
 * Lays out all the diagram's cards through the owning panel when the selection allows editing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TileAction implements ActionListener {
   final DiagramPopupMenu menu;

   TileAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getSelection().canEdit()) {
         return;
      }
      menu.owner.layoutAllCards();
   }
}
