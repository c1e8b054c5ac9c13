/*
 * JFace action that replays one fixed key as a key-pressed event: run passes the stored key code,
 * modifiers and character to the injector, which targets the current AWT focus owner.
 */
package app.diagram.editor;

import org.eclipse.jface.action.Action;

public class KeyAction extends Action {
   final KeyEventInjector injector;
   private final int keyCode;
   private final int modifiers;
   private final char keyChar;
   
   public KeyAction(KeyEventInjector injector, int keyCode, int modifiers, char keyChar) {
      super();
      this.injector = injector;
      this.keyCode = keyCode;
      this.modifiers = modifiers;
      this.keyChar = keyChar;
   }
   
   public void run() {
      injector.postKeyEvent(keyCode, modifiers, keyChar);
   }
}
