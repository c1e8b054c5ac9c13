/*
 * Menu entry that passes a new CopyAsPdfAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CopyAsPdfAction;

public class CopyJpgThirdMenuItem extends GuardedAction {
  public CopyJpgThirdMenuItem() {
    super(new CopyAsPdfAction());
  }
}
