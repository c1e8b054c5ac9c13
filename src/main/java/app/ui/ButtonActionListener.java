package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates every action to the editor's actionHandler, ignoring the event.
 */
class ButtonActionListener implements ActionListener {
  final ProcedurePanel editor;

  ButtonActionListener(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void actionPerformed(final ActionEvent evt) {
    this.editor.actionHandler.handle();
  }
}
