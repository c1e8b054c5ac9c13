/*
 * Menu entry that passes a new PasteAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.PasteAction;

public class PasteViewMenuItem extends GuardedAction {
  public PasteViewMenuItem() {
    super(new PasteAction());
  }
}
