package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaInsertMenuListener implements ActionListener {

   final DatabaseTreePanel owner; 

   JavaInsertMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      // Forwards the action to the owner's onInsertAction.
      owner.onInsertAction(actionevent);
   }

}
