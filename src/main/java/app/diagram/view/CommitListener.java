/*
 * Handles the OK action of a SubDiagramDialog by calling its commit, which saves the selection in
 * add mode and closes the dialog.
 */
package app.diagram.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommitListener implements ActionListener {
   final SubDiagramDialog owner;

   CommitListener(SubDiagramDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent evt) {
      this.owner.commit();
   }
}
