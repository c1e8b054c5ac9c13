package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's importActionPerformed.
 */
class ImportActionListener implements ActionListener {

   final DatabaseTreePanel owner; 

   ImportActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.importActionPerformed(actionevent);
   }

}
