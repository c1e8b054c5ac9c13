/*
 * Menu entry that passes a new CopyAsEmfAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CopyAsEmfAction;

public class CopyJpgMenuItem extends GuardedAction {
  public CopyJpgMenuItem() {
    super(new CopyAsEmfAction());
  }
}
