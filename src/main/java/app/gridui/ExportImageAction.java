/*
 * Opens an image export dialog for the current diagram, parented on the panel's root window. The
 * export source gets the diagram's project and an array holding only this diagram.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.imageexport.ImageExportSource;

class ExportImageAction implements ActionListener {
   final DiagramPopupMenu menu;

   ExportImageAction(DiagramPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed(ActionEvent e) {
      // Export Image...
      DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(menu.owner), true, 4);
      Diagram2 dg = menu.owner.getDiagram();
      // The one-element array limits the export to the diagram the menu was opened on.
      dlg.setContent(new ImageExportSource(dg.getProject(),
              new Diagram2[]{dg}
              ));
      dlg.showDialog();
   }
}
