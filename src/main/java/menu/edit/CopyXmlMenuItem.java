/*
 * Menu entry that passes a new CopyAsXmlAction to GuardedAction.
 */
package menu.edit;

import app.dalvatro.GuardedAction;
import app.solvavo.CopyAsXmlAction;

public class CopyXmlMenuItem extends GuardedAction {
  public CopyXmlMenuItem() {
    super(new CopyAsXmlAction());
  }
}
