/*
 * Toolbar item that hands a new ForceUpdateAction to the GuardedAction base.
 */
package app.diagram.menu;

import app.sync3.ForceUpdateAction;
import app.dalvatro.GuardedAction;

public class StandardToolbarItem extends GuardedAction {

  public StandardToolbarItem() {
    super(new ForceUpdateAction());
  }

}
