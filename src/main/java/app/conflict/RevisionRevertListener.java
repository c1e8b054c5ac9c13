/*
 * Forwards each Revert button action to the revision panel's revert and ignores the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevisionRevertListener implements ActionListener {

  final private RevisionPanel owner;

  RevisionRevertListener(RevisionPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.revert();
  }
}
