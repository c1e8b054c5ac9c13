/*
 * Menu entry that passes a new OpenLinkAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.OpenLinkAction;

public class OpenLinkMenuItem extends GuardedAction {
  public OpenLinkMenuItem() {
    super(new OpenLinkAction());
  }
}
