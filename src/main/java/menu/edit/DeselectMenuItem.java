/*
 * Menu entry that passes a new DeselectAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.DeselectAction;

public class DeselectMenuItem extends GuardedAction {
  public DeselectMenuItem() {
    super(new DeselectAction());
  }
}
