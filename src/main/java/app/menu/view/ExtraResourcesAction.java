/*
 * Menu action wrapping a new app.view2.ExtraResourceCentricAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ExtraResourcesAction extends GuardedAction {
  public ExtraResourcesAction() {
    super(new app.view2.ExtraResourceCentricAction());
  }
}
