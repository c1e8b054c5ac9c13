/*
 * Menu action wrapping a new ZoomFitWidthAction through the GuardedAction constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;
import app.view2.ZoomFitWidthAction;

public class ZoomFitAction extends GuardedAction {
  public ZoomFitAction() {
    super(new ZoomFitWidthAction());
  }
}
