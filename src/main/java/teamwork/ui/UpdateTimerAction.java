/*
 * Fires when the debounce timer expires. It renames the placeholder entry with the current name
 * field text, refreshes it in the preview tree, and clears the timer so the next edit schedules a
 * new one.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.sync.RevisionEntry;

class UpdateTimerAction
    implements ActionListener
{
  final DelayedUpdateListener owner;

  UpdateTimerAction(DelayedUpdateListener anOwner) {
    owner = anOwner;
  }

  public void actionPerformed(ActionEvent e) {
    ((RevisionEntry) owner.owner.structureRoot.getSource()).initName(owner.owner.nameField.getText());
    owner.owner.previewText.refreshItem((Object) owner.owner.structureRoot);
    owner.restartTimer = null;
  }
}
