/*
 * Forwards each Reset button action to the revision panel's reset and ignores the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevisionResetListener implements ActionListener {

  final private RevisionPanel owner;

  RevisionResetListener(RevisionPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.reset();
  }
}
