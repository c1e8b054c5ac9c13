package editor.cmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The popup's hint names the next list on offer, chosen in the order each open method tries the
 * other modes; a click on it opens that list.
 */
class HintClickAction implements ActionListener {
  final CompletionController owner;

  HintClickAction(CompletionController owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    CompletionState state = this.owner.getState();
    if (CompletionState.NAME == state) {
      if (this.owner.canShowControlHint()) {
        this.owner.enterStatementMode();
      } else if (this.owner.canShowTermHint()) {
        this.owner.enterTermMode();
      } else if (this.owner.canShowAddHint()) {
        this.owner.enterModelMode();
      }
    } else if (CompletionState.STATEMENT_CONTROL == state) {
      if (this.owner.canShowTermHint()) {
        this.owner.enterTermMode();
      } else if (this.owner.canShowAddHint()) {
        this.owner.enterModelMode();
      } else if (this.owner.canShowReuseHint()) {
        this.owner.enterNameMode();
      }
    } else if (CompletionState.TERM == state) {
      if (this.owner.canShowAddHint()) {
        this.owner.enterModelMode();
      } else if (this.owner.canShowReuseHint()) {
        this.owner.enterNameMode();
      } else if (this.owner.canShowControlHint()) {
        this.owner.enterStatementMode();
      }
    } else if (CompletionState.MODEL_ELEMENT == state) {
      if (this.owner.canShowReuseHint()) {
        this.owner.enterNameMode();
      } else if (this.owner.canShowControlHint()) {
        this.owner.enterStatementMode();
      } else if (this.owner.canShowTermHint()) {
        this.owner.enterTermMode();
      }
    }
  }
}
