package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards to the owner's onUpdateAction, as UpdateMenuListener does.
 */
class JavaUpdateMenuListener implements ActionListener {

   final DatabaseTreePanel owner;

   JavaUpdateMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.onUpdateAction(actionevent);
   }
}
