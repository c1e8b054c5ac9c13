/*
 * Maps modifier and key code pairs to toolbar actions and, as a key listener, runs the bound
 * action on key press. The suppressed flag hides every binding from lookup without removing any.
 */
package app.awt;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

import toolbar.action.BaseAction;
import app.util.Logger;

public class KeyBindings implements KeyListener {

  public void setSuppressed(boolean state) {
    suppressed = state;
  }

  public void register(BaseAction action) {
    Map map = bindings;
    // The action's width and height are read as its modifiers and key code; an action with both
    // zero gets no binding.
    int modifiers = action.getWidth();
    int keycode = action.getHeight();
    if (modifiers == 0 && keycode == 0)
      return;
    String key = keyOf(modifiers, keycode);
    // A duplicate key is logged and then overwritten, so the last registered action wins.
    if (map.containsKey(key))
      Logger.warn("[use case list] 2 or more actions are registered by same key: "
               + key + ", " + action + ", " + map.get(key));
    map.put(key, action);
  }

  public void unregister(int modifiers, int keycode) {
    bindings.remove(keyOf(modifiers, keycode));
  }

  public BaseAction find(int modifiers, int keycode) {
    BaseAction action = bindings.get(keyOf(modifiers, keycode));
    if (action != null && suppressed)
      return null;
    return action;
  }

  /**
   * Keys join the two numbers with a bar, so modifiers 2 and key code 65 give "2|65".
   */
  private String keyOf(int modifiers, int keycode) {
    return String.valueOf(modifiers) + "|" + String.valueOf(keycode);
  }

  public void keyPressed(KeyEvent event) {
    BaseAction action = find(event.getModifiers(), event.getKeyCode());
    // The event is consumed only when an action is found and its performAction returns true.
    if (action != null && action.performAction())
      event.consume();
  }

  private final Map<String, BaseAction> bindings = new HashMap<String, BaseAction>();

  private boolean suppressed = false;

  public void keyReleased(KeyEvent event) { }

  public void keyTyped(KeyEvent event) { }

}
