/*
 * Passes each action event unchanged to the owning PersistenceTreePanel's insertSelected method,
 * keeping no state besides that panel.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSharpInsertListener implements ActionListener {

   final PersistenceTreePanel owner;

   CSharpInsertListener(PersistenceTreePanel persistencetreepanel) {
      owner = persistencetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {
      owner.insertSelected(actionevent);
   }
}
