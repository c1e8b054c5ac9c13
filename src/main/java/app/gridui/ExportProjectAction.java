/*
 * Hands the current diagram, wrapped in a one-element array, to the panel owner's handleSelection
 * for project export.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

class ExportProjectAction implements ActionListener {
   final DiagramPopupMenu menu;

   ExportProjectAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      menu.owner.getOwner().handleSelection(new Diagram2[]{menu.owner.getDiagram()});
   }

}
