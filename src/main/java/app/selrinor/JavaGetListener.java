/*
 * Passes each action event unchanged to the owning PersistenceTreePanel's getSelected method,
 * keeping no state besides that panel.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaGetListener implements ActionListener {

   final PersistenceTreePanel owner;

   JavaGetListener(PersistenceTreePanel persistencetreepanel) {
      owner = persistencetreepanel;
   }

   public void actionPerformed(ActionEvent actionevent) {
      owner.getSelected(actionevent);
   }
}
