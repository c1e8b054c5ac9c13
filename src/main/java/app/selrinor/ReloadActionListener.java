package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the owner's refreshActionPerformed, as RefreshActionListener does.
 */
class ReloadActionListener implements ActionListener {

   final DatabaseTreePanel owner;

   ReloadActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.refreshActionPerformed(actionevent);
   }
}
