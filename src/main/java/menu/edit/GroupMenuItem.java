/*
 * Menu entry that passes a new GroupAction2 to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.GroupAction2;

public class GroupMenuItem extends GuardedAction {
  public GroupMenuItem() {
    super(new GroupAction2());
  }
}
