package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener {

   final DatabaseTreePanel owner;

   RefreshButtonListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * Connects the selected database, then switches to mode 0.
    */
   public void actionPerformed(ActionEvent actionevent) {
      owner.connectSelected();
      owner.refreshSelectedNodes(0);
   }
}
