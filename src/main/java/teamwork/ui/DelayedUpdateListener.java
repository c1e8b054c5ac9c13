/*
 * Debounces edits to the name field of ProjectStructureDialog. Each document change restarts a
 * single 300 ms one-shot Swing timer, so the update runs only after typing pauses. When the timer
 * fires, its UpdateTimerAction renames the preview placeholder and refreshes the tree. Nothing is
 * scheduled until the dialog has built its structure root.
 */
package teamwork.ui;

import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A document listener that will schedule changes in the text document for preview.
 */
class DelayedUpdateListener
    implements DocumentListener
{
  final ProjectStructureDialog owner;

  DelayedUpdateListener(ProjectStructureDialog anOwner) {
    owner = anOwner;
  }

  public void removeUpdate(DocumentEvent e) {
    scheduleUpdate();
  }

  public void insertUpdate(DocumentEvent e) {
    scheduleUpdate();
  }

  public void changedUpdate(DocumentEvent e) {
    scheduleUpdate();
  }

  /**
   * Null while no update is pending; UpdateTimerAction clears it after firing, so the next edit
   * creates a fresh timer.
   */
  Timer restartTimer;

  private void scheduleUpdate() {
    if (owner.structureRoot != null) {
      if (restartTimer != null) {
        restartTimer.restart();
      } else {
        ActionListener task = new UpdateTimerAction(this);

        restartTimer = new Timer(300, task);
        restartTimer.setRepeats(false);
        restartTimer.start();
      }
    }
  }
}
