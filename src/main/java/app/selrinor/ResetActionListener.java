package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {

   final DatabaseTreePanel owner;

   ResetActionListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   /**
    * Connects the selected database, then switches to mode 0.
    */
   public void actionPerformed(ActionEvent actionevent) {
      owner.connectSelected();
      owner.switchMode(0);
   }
}
