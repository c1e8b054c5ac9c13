/*
 * Menu entry that passes a new UngroupAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.UngroupAction;

public class UngroupMenuItem extends GuardedAction {
  public UngroupMenuItem() {
    super(new UngroupAction());
  }
}
