/*
 * Commits any cell edit in progress by stopping the editor when the revision table loses focus;
 * gaining focus does nothing.
 */
package app.buy;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class EditorFocusListener2 implements FocusListener {
  final RevisionTable owner;

  EditorFocusListener2(RevisionTable owner) {
    this.owner = owner;
  }

  @Override
  public void focusGained(FocusEvent e) {}

  @Override
  public void focusLost(FocusEvent e) {
    if (owner.table.isEditing()) {
      owner.table.getCellEditor().stopCellEditing();
    }
  }
}
