/*
 * Menu entry that passes a new UndoAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.UndoAction;

public class UndoMenuItem extends GuardedAction {
  public UndoMenuItem() {
    super(new UndoAction());
  }
}
