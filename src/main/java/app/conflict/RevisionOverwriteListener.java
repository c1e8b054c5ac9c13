/*
 * Forwards each Overwrite button action to the revision panel's overwrite and ignores the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevisionOverwriteListener implements ActionListener {

  final private RevisionPanel owner;

  RevisionOverwriteListener(RevisionPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.overwrite();
  }
}
