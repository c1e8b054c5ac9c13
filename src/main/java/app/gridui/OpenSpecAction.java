/*
 * Opens the current diagram's specification dialog; the index -1 leaves the dialog on its default
 * tab.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSpecAction implements ActionListener {
   final DiagramPopupMenu menu;

   OpenSpecAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      menu.showSpecDialog(-1, menu.owner.getDiagram());
   }
}
