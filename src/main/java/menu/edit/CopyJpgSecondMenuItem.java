/*
 * Menu entry that passes a new CopyAsJpgAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CopyAsJpgAction;

public class CopyJpgSecondMenuItem extends GuardedAction {
  public CopyJpgSecondMenuItem() {
    super(new CopyAsJpgAction());
  }
}
