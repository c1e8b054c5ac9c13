/*
 * Passes each action event unchanged to the owning PersistenceTreePanel's toArraySelected method,
 * keeping no state besides that panel.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaToArrayListener implements ActionListener {

   final PersistenceTreePanel owner;

   JavaToArrayListener(PersistenceTreePanel persistencetreepanel) {
      owner = persistencetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {
      owner.toArraySelected(actionevent);
   }
}
