/*
 * Saves the diagram through the panel, then opens the XML export dialog on the root window. The
 * dialog gets the project name, a flag set to true, an array holding only this diagram and the
 * owner's import target.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.CRCCardDiagramUI;
import app.diagram.Diagram2;
import app.xmlexport.XmlExportDialog;

class ExportXmlAction implements ActionListener {
   final DiagramPopupMenu menu;

   ExportXmlAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      // The save runs before the dialog opens.
      menu.owner.saveDiagram();
      CRCCardDiagramUI dg = menu.owner.getDiagram();
      // Export XML...
      XmlExportDialog.show(
              SwingUtilities.getRoot(menu.owner),
              dg.getProject().getName(),
              true, new Diagram2[]{dg},
              menu.owner.getOwner().getTarget()
      );
   }
}
