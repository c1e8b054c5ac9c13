package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortActionListener implements ActionListener {

   final DatabaseTreePanel owner; 

   SortActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      // Forwards the action to the owner's importActionPerformed.
      owner.importActionPerformed(actionevent);
   }

}
