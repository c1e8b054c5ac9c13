/*
 * Delivers one prepared key event through the current keyboard focus manager; KeyEventInjector
 * posts this task to the Swing event thread.
 */
package app.diagram.editor;

import java.awt.DefaultKeyboardFocusManager;
import java.awt.event.KeyEvent;

class KeyEventDispatchTask implements Runnable {
   final KeyEvent event;
   final KeyEventInjector injector;
   
   KeyEventDispatchTask(KeyEventInjector injector, KeyEvent event) {
      this.injector = injector;
      this.event = event;
   }
   
   public void run() {
      DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchKeyEvent(event);
   }
}
