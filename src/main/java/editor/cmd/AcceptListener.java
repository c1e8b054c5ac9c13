/*
 * Routes an "item chosen" event from the completion popup to the accept method that matches the
 * controller's current list mode. In the HIDE state, or any other state, it does nothing.
 */
package editor.cmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on the popup's item listeners, so it runs after a left click on a selectable row.
 */
class AcceptListener implements ActionListener {
  final CompletionController owner;

  AcceptListener(CompletionController owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    CompletionState state = this.owner.getState();
    if (CompletionState.NAME == state) {
      this.owner.acceptNameItem();
    } else if (CompletionState.STATEMENT_CONTROL == state) {
      this.owner.acceptStatementItem();
    } else if (CompletionState.TERM == state) {
      this.owner.acceptTermItem();
    } else if (CompletionState.MODEL_ELEMENT == state) {
      this.owner.acceptModelItem();
    }
  }
}
