package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the selected procedure on any action of the combo, whatever the event source.
 */
class ActionRunner implements ActionListener {
  final ProcedurePanel editor;

  ActionRunner(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void actionPerformed(final ActionEvent evt) {
    this.editor.updateDiagramView();
  }
}
