/*
 * Handles the restore action by disabling the restore button and then saving the panel's changes.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {

   final TeamworkHistoryPanel owner;

   ReloadListener(TeamworkHistoryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent arg0) {
      // The button is disabled before saveChanges runs, and this listener does not enable it
      // again.
      owner.restoreButton.setEnabled(false);
      owner.saveChanges();
   }

}
