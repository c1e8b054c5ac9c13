/*
 * Menu entry that passes a new CutAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CutAction;

public class CutMenuItem extends GuardedAction {
  public CutMenuItem() {
    super(new CutAction());
  }
}
