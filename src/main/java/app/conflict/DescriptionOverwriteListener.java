/*
 * Forwards each click of its button to the owning metadata panel's overwriteDescription, without
 * reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DescriptionOverwriteListener implements ActionListener {
   final MetadataConflictPanel owner;

   DescriptionOverwriteListener(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.overwriteDescription();
   }
}
