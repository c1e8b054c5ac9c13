/*
 * Forwards each click of its button to the owning metadata panel's revertAuthor, without reading
 * the event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthorRevertListener implements ActionListener {
   final MetadataConflictPanel owner;

   AuthorRevertListener(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.revertAuthor();
   }
}
