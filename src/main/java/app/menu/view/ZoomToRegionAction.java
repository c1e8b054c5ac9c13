package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ZoomToRegionAction2;

/**
 * Menu entry that wraps the zoom to region action through the guarded action base.
 */
public class ZoomToRegionAction extends GuardedAction {
  public ZoomToRegionAction() {
    super(new ZoomToRegionAction2());
  }
}
