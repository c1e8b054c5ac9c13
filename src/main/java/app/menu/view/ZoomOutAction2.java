package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ZoomOutAction;

/**
 * Menu entry that wraps the zoom out action through the guarded action base.
 */
public class ZoomOutAction2 extends GuardedAction {
  public ZoomOutAction2() {
    super(new ZoomOutAction());
  }
}
