/*
 * Forwards each click of its button to the owning metadata panel's revertDescription, without
 * reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DescriptionRevertListener implements ActionListener {
   final MetadataConflictPanel owner;

   DescriptionRevertListener(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.revertDescription();
   }
}
