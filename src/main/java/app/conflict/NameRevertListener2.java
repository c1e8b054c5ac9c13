/*
 * Forwards each click of its button to the owning metadata panel's revertName, without reading the
 * event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameRevertListener2 implements ActionListener {
   final MetadataConflictPanel owner;

   NameRevertListener2(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.revertName();
   }
}
