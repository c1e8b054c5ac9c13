/*
 * Forwards each action event to the owning sort panel's reset method; the event object itself is
 * never read.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallbackListener implements ActionListener {
   final ConflictSortPanel owner;

   CallbackListener(ConflictSortPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.reset();
   }
}
