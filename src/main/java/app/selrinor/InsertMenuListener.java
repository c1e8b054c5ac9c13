package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's onInsertAction.
 */
class InsertMenuListener implements ActionListener {

   final DatabaseTreePanel owner; 

   InsertMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.onInsertAction(actionevent);
   }

}
