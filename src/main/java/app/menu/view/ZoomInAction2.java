/*
 * Menu action wrapping a new app.view2.ZoomInAction2 through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ZoomInAction2 extends GuardedAction {
  public ZoomInAction2() {
    super(new app.view2.ZoomInAction2());
  }
}
