/*
 * Menu entry that passes a new JumpToDiagramAction2 to the GuardedAction constructor.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.JumpToDiagramAction2;

public class JumpToDiagramMenuItem extends GuardedAction {
  public JumpToDiagramMenuItem() {
    super(new JumpToDiagramAction2());
  }
}
