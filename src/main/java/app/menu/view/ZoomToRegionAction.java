/*
 * Menu action wrapping a new app.view2.ZoomToRegionAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ZoomToRegionAction extends GuardedAction {
  public ZoomToRegionAction() {
    super(new app.view2.ZoomToRegionAction());
  }
}
