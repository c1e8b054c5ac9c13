/*
 * Menu entry that passes a new JumpToElementAction2 to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.JumpToElementAction2;

public class JumpToElementMenuItem extends GuardedAction {
  public JumpToElementMenuItem() {
    super(new JumpToElementAction2());
  }
}
