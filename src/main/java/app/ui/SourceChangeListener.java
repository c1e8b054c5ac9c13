package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * On any property change, reads the model's names again and marks them in the editor's steps.
 */
class SourceChangeListener implements PropertyChangeListener {
  final ProcedurePanel editor;

  SourceChangeListener(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void propertyChange(final PropertyChangeEvent evt) {
    this.editor.procedureActions.refresh();
    // Marking comes after refresh, because refresh reads the names the steps are marked with.
    this.editor.procedureActions.show(this.editor.diagramEditor);
  }
}
