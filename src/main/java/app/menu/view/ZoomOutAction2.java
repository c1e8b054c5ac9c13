/*
 * Menu action wrapping a new app.view2.ZoomOutAction2 through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ZoomOutAction2 extends GuardedAction {
  public ZoomOutAction2() {
    super(new app.view2.ZoomOutAction2());
  }
}
