package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the close button's action to the panel's client, which takes the panel away.
 */
class ButtonActionListener implements ActionListener {
  final ProcedurePanel editor;

  ButtonActionListener(final ProcedurePanel ed) {
    this.editor = ed;
  }

  public void actionPerformed(final ActionEvent evt) {
    this.editor.m_client.closeProcedurePanel(this.editor);
  }
}
