package editor.cmd;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The editor's completion hot key: opens the first list that has items, names to reuse first,
 * then statement controls, terms and model elements.
 */
class HotKeyAction extends AbstractAction {
  final CompletionController owner;

  HotKeyAction(CompletionController owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    if (this.owner.canShowReuseHint()) {
      this.owner.enterNameMode();
    } else if (this.owner.canShowControlHint()) {
      this.owner.enterStatementMode();
    } else if (this.owner.canShowTermHint()) {
      this.owner.enterTermMode();
    } else if (this.owner.canShowAddHint()) {
      this.owner.enterModelMode();
    }
  }
}
