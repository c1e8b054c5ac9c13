/*
 * Forwards each click of its button to the owning show-description panel's revertShowDescription,
 * without reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowRevertListener implements ActionListener {
   final ShowDescriptionConflictPanel owner;

   ShowRevertListener(ShowDescriptionConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.revertShowDescription();
   }
}
