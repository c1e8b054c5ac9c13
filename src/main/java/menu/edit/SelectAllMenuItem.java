/*
 * Menu entry that passes a new SelectAllAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.SelectAllAction;

public class SelectAllMenuItem extends GuardedAction {
  public SelectAllMenuItem() {
    super(new SelectAllAction());
  }
}
