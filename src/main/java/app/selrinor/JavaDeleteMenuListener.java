package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's onDeleteAction.
 */
class JavaDeleteMenuListener implements ActionListener {

   final DatabaseTreePanel owner;

   JavaDeleteMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {
      owner.onDeleteAction(actionevent);
   }
}
