/*
 * Menu entry that passes a new DeleteAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.DeleteAction;

public class DeleteMenuItem extends GuardedAction {
  public DeleteMenuItem() {
    super(new DeleteAction());
  }
}
