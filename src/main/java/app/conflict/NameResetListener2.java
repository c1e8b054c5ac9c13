/*
 * Forwards each click of its button to the owning metadata panel's resetName, without reading the
 * event's contents.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameResetListener2 implements ActionListener {
   final MetadataConflictPanel owner;

   NameResetListener2(MetadataConflictPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.resetName();
   }
}
