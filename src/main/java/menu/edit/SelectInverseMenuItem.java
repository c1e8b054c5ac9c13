/*
 * Menu entry that passes a new SelectInverseAction to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.SelectInverseAction;

public class SelectInverseMenuItem extends GuardedAction {
  public SelectInverseMenuItem() {
    super(new SelectInverseAction());
  }
}
