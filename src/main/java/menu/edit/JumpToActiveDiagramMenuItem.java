/*
 * Menu entry that passes a new JumpToActiveDiagramElementAction to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.JumpToActiveDiagramElementAction;

public class JumpToActiveDiagramMenuItem extends GuardedAction {
  public JumpToActiveDiagramMenuItem() {
    super(new JumpToActiveDiagramElementAction());
  }
}
