/*
 * Menu action wrapping a new app.view2.ShowGridAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class GridAction extends GuardedAction {
  public GridAction() {
    super(new app.view2.ShowGridAction());
  }
}
