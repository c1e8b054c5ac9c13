/*
 * Re-lays out the card panel when its bindings allow editing; otherwise the choice does nothing.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FitToSizeAction implements ActionListener {
   final TablePopupMenu menu;

   FitToSizeAction(TablePopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getBindings().canEdit()) {
         return;
      }
      menu.owner.relayout();
   }
}
