package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the editor's execute on any action, whatever the event source.
 */
class ActionRunner implements ActionListener {
  final ProcedurePanel editor;

  ActionRunner(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void actionPerformed(final ActionEvent evt) {
    this.editor.execute();
  }
}
