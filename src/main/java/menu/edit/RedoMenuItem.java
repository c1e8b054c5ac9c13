/*
 * Menu entry that passes a new RedoAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.RedoAction;

public class RedoMenuItem extends GuardedAction {
  public RedoMenuItem() {
    super(new RedoAction());
  }
}
