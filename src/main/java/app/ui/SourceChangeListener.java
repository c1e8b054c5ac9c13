package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * On any property change, rebuilds the element view and restores the editor's current selection.
 */
class SourceChangeListener implements PropertyChangeListener {
  final ProcedurePanel editor;

  SourceChangeListener(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void propertyChange(final PropertyChangeEvent evt) {
    this.editor.elementView.refresh();
    // Selection comes after refresh, because refresh may reset what is selected.
    this.editor.elementView.selectElement(this.editor.selected);
  }
}
