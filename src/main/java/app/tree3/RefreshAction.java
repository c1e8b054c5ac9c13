/*
 * Listener that, on any action event, has the owner dialog re-apply its diagram selection. It
 * holds no state besides the owner.
 */
package app.tree3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
   
   final ImportSelectionDialog owner;
   
   RefreshAction(ImportSelectionDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      owner.applyDiagramSelection();
   }
   
}
