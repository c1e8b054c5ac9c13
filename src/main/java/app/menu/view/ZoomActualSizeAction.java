package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.Zoom100Action;

/**
 * Menu entry that wraps the 100% zoom action through the guarded action base.
 */
public class ZoomActualSizeAction extends GuardedAction {
  public ZoomActualSizeAction() {
    super(new Zoom100Action());
  }
}
