/*
 * Handles clicks on the popup's "Advanced..." link. It hides whichever list is open for the
 * controller's current state, then asks the editor host to open its advanced view.
 */
package editor.cmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissListener implements ActionListener {
  final CompletionController owner;

  DismissListener(CompletionController owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt) {
    CompletionState state = this.owner.getState();
    if (CompletionState.NAME == state) {
      this.owner.hideNameList();
    } else if (CompletionState.STATEMENT_CONTROL == state) {
      this.owner.hideStatementList();
    } else if (CompletionState.TERM == state) {
      this.owner.hideTermList();
    } else if (CompletionState.MODEL_ELEMENT == state) {
      this.owner.hideModelList();
    }
    // Called in every state, including HIDE, after the hide step.
    this.owner.owner.openAdvanced();
  }
}
