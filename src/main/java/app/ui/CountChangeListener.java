/*
 * Enables the sixth format button only while the undo count is above zero and the seventh only
 * while the redo count is; a count of 0 disables it. ToolbarStateUpdater also sets both buttons,
 * so whichever runs last decides.
 */
package app.ui;

import app.undo.CountEvent;
import app.undo.CountListener;

class CountChangeListener implements CountListener {
  final ProcedurePanel editor;

  CountChangeListener(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void onCountsChanged(final CountEvent event) {
    this.editor.sixthFormatButton.setEnabled(event.getUndoCount() > 0);
    this.editor.seventhFormatButton.setEnabled(event.getRedoCount() > 0);
  }
}
