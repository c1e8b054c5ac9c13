/*
 * Menu entry that passes a new CopyAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CopyAction;

public class DefaultCopyMenuItem extends GuardedAction {
  public DefaultCopyMenuItem() {
    super(new CopyAction());
  }
}
