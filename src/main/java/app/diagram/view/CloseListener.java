/*
 * Handles the cancel action of a SubDiagramDialog by recording result code 2 on the owning dialog
 * and then closing it.
 */
package app.diagram.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
   final SubDiagramDialog owner;

   CloseListener(SubDiagramDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent evt) {
      // The result is set before closing, so code that reads the dialog result after it closes
      // sees this value.
      this.owner.setDialogResult(2);
      this.owner.closeDialog();
   }
}
