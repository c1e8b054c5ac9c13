/*
 * Menu action wrapping a new ZoomFitPageAction through the GuardedAction constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;
import app.view2.ZoomFitPageAction;

public class RefreshViewAction extends GuardedAction {
  public RefreshViewAction() {
    super(new ZoomFitPageAction());
  }
}
