package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshMenuListener implements ActionListener {

   final DatabaseTreePanel owner;

   RefreshMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      // Connects the selected database, then switches to mode 1.
      owner.connectSelected();
      owner.refreshSelectedNodes(1);
   }
}
