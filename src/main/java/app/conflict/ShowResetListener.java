/*
 * Forwards each click of its button to the owning show-description panel's resetShowDescription,
 * without reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowResetListener implements ActionListener {
   final ShowDescriptionConflictPanel owner;

   ShowResetListener(ShowDescriptionConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.resetShowDescription();
   }
}
