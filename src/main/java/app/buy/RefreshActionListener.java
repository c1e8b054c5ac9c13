/*
 * Delegates a button press to the Reloadable target's reload.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

   final TeamworkHistoryPanel owner;
   final Reloadable target;

   RefreshActionListener(TeamworkHistoryPanel owner, Reloadable target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent arg0) {
      // Only the target is used here. The owner reference is stored but not read.
      target.reload();
   }

}
