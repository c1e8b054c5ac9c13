package editor.cmd;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

/**
 * Registered with the toolkit while a list is shown: each key pressed goes to the controller
 * first, and a key it uses up goes no further.
 */
class ToolkitKeyListener implements AWTEventListener {
  final CompletionController owner;

  ToolkitKeyListener(CompletionController owner) {
    this.owner = owner;
  }

  public void eventDispatched(AWTEvent event) {
    if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_PRESSED) {
      KeyEvent e = (KeyEvent) event;
      if (!e.isConsumed() && this.owner.handleKeyEvent(e)) {
        e.consume();
      }
    }
  }
}
