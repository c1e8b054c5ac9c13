/*
 * Forwards each click of its button to the owning show-description panel's
 * overwriteShowDescription, without reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowOverwriteListener implements ActionListener {
   final ShowDescriptionConflictPanel owner;

   ShowOverwriteListener(ShowDescriptionConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.overwriteShowDescription();
   }
}
