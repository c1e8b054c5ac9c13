/*
 * Forwards each button action to the owning sort panel's revert method and ignores the event.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortRevertListener implements ActionListener {

  final private ConflictSortPanel owner;

  SortRevertListener(ConflictSortPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.revert();
  }
}
