/*
 * Menu action wrapping a new SnapToGridAction through the GuardedAction constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;
import app.view2.SnapToGridAction;

public class SnapToGridPane extends GuardedAction {
  public SnapToGridPane() {
    super(new SnapToGridAction());
  }
}
