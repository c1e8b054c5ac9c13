package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's refreshActionPerformed.
 */
class RefreshActionListener implements ActionListener {

   final DatabaseTreePanel owner;

   RefreshActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.refreshActionPerformed(actionevent);
   }
}
