package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ZoomFitPageAction2;

/**
 * Wraps the fit-page zoom action, whatever the class name suggests.
 */
public class RefreshViewAction extends GuardedAction {
  public RefreshViewAction() {
    super(new ZoomFitPageAction2());
  }
}
