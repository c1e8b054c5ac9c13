package editor.cmd;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Returns the controller to the hidden state whenever the popup closes, whether a list was
 * accepted, hidden or the popup was cancelled by a click elsewhere.
 */
class PopupStateListener implements PopupMenuListener {
  final CompletionController owner;

  PopupStateListener(CompletionController owner) {
    this.owner = owner;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    this.owner.setState(CompletionState.HIDE);
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
    this.owner.setState(CompletionState.HIDE);
  }
}
