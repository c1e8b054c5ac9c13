package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's onUpdateAction.
 */
class UpdateMenuListener implements ActionListener {

   final DatabaseTreePanel owner;

   UpdateMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.onUpdateAction(actionevent);
   }
}
