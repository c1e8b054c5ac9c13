/*
 * Menu entry that passes a new SelectSameTypeAction to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.SelectSameTypeAction;

public class SelectAllOfTypeMenuItem extends GuardedAction {
  public SelectAllOfTypeMenuItem() {
    super(new SelectSameTypeAction());
  }
}
