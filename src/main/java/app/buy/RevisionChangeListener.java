/*
 * Refreshes a RevisionPanel's date, author and comment whenever its slider model changes.
 */
package app.buy;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RevisionChangeListener implements ChangeListener {

   final RevisionPanel panel;

   RevisionChangeListener(RevisionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void stateChanged(ChangeEvent arg0) {
      panel.updateDetails();
   }

}
