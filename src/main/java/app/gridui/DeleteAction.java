/*
 * Deletes through the card panel when its bindings allow editing; otherwise the menu choice does
 * nothing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteAction implements ActionListener {
   final TablePopupMenu menu;

   DeleteAction(TablePopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getBindings().canEdit()) {
         return;
      }
      menu.owner.delete();
   }
}
