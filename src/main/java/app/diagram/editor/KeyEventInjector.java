/*
 * Lazily created singleton that turns key data into synthetic AWT key-pressed events for the
 * component that owns keyboard focus, and builds KeyAction objects that call back into it.
 */
package app.diagram.editor;

import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class KeyEventInjector {
   private static KeyEventInjector instance;
   
   public static KeyEventInjector getInstance() {
      if(instance == null)
         instance = new KeyEventInjector();
      return instance;
   }
   
   private KeyEventInjector() {
   }
   
   /**
    * When no component owns focus, nothing is sent. Otherwise the event is stamped with the
    * current time and delivered later on the Swing event thread by KeyEventDispatchTask.
    */
   public void postKeyEvent(int keyCode, int modifiers, char keyChar) {
      KeyboardFocusManager kfm = DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager();
      Component focusedComponent = kfm.getFocusOwner();
      if(focusedComponent != null) {
         KeyEvent event = new KeyEvent(focusedComponent, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyCode, modifiers, keyChar);
         SwingUtilities.invokeLater(new KeyEventDispatchTask(this, event));
      }
   }
   
   public KeyAction createKeyAction(int keyCode, int modifiers, char keyChar) {
      return new KeyAction(this, keyCode, modifiers, keyChar);
   }
}
