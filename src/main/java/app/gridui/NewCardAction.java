/*
 * Adds a card where the diagram menu was opened, using the point stored by DiagramPopupMenu.show,
 * when editing is allowed.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewCardAction implements ActionListener {
   final DiagramPopupMenu menu;

   NewCardAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      if (!menu.owner.getSelection().canEdit()) {
         return;
      }
      menu.owner.addCardAt(menu.clickX, menu.clickY);
   }
}
