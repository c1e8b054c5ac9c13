package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's exportActionPerformed.
 */
class ExportActionListener implements ActionListener {

   final DatabaseTreePanel owner;  

   ExportActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.exportActionPerformed(actionevent);
   }
}
