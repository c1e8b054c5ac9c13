/*
 * Menu action wrapping a new app.view2.NicknamesAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class NicknamesAction extends GuardedAction {
  public NicknamesAction() {
    super(new app.view2.NicknamesAction());
  }
}
