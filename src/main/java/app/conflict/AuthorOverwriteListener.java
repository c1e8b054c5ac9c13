/*
 * Forwards each click of its button to the owning metadata panel's overwriteAuthor, without
 * reading the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthorOverwriteListener implements ActionListener {
   final MetadataConflictPanel owner;

   AuthorOverwriteListener(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.overwriteAuthor();
   }
}
