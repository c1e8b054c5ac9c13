/*
 * Passes each action event unchanged to the owning PersistenceTreePanel's loadSelected method,
 * keeping no state besides that panel.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CSharpLoadByIdListener implements ActionListener {

   final PersistenceTreePanel owner;

   CSharpLoadByIdListener(PersistenceTreePanel persistencetreepanel) {
      owner = persistencetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {
      owner.loadSelected(actionevent);
   }
}
