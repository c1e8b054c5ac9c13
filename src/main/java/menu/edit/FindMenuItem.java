/*
 * Menu entry that passes a new FindAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.FindAction;

public class FindMenuItem extends GuardedAction {
  public FindMenuItem() {
    super(new FindAction());
  }
}
