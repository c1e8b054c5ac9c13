/*
 * Menu action wrapping a new app.view2.Zoom100Action2 through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ZoomActualSizeAction extends GuardedAction {
  public ZoomActualSizeAction() {
    super(new app.view2.Zoom100Action2());
  }
}
