package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the owner's onSelectAction.
 */
class JavaSelectMenuListener implements ActionListener {

   final DatabaseTreePanel owner;  

   JavaSelectMenuListener(DatabaseTreePanel databasetreepanel) {
      owner = databasetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {

      owner.onSelectAction(actionevent);
   }
}
