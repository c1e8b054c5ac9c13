package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ZoomFit2;

/**
 * Menu entry that wraps the fit zoom action through the guarded action base.
 */
public class ZoomFitAction extends GuardedAction {
  public ZoomFitAction() {
    super(new ZoomFit2());
  }
}
