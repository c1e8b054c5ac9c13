package app.perl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the "generate unnamed attribute" check box.
 */
class UnnamedAttributeToggle implements ActionListener {

   final PerlOptionsPanel owner;

   /**
    * Instantiates a new unnamed attribute toggle.
    */
   UnnamedAttributeToggle(PerlOptionsPanel owner) {
      this.owner = owner;
   }

   /**
    * Updates the enabled state of the unnamed attribute controls.
    *
    * @param evt the evt
    */
   public void actionPerformed(ActionEvent evt) {
      // Re-reads the check box on every action, so the controls stay correct whatever triggered
      // the event.
      owner.updateUnnamedAttributeControls();
   }
}
