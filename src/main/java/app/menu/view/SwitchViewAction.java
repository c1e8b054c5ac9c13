/*
 * Menu action wrapping a new ZoomFitHeightAction through the GuardedAction constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;
import app.view2.ZoomFitHeightAction;

public class SwitchViewAction extends GuardedAction {
  public SwitchViewAction() {
    super(new ZoomFitHeightAction());
  }
}
