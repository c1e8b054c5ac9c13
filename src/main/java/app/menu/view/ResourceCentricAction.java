/*
 * Menu action wrapping a new app.view2.ResourceCentricAction through GuardedAction.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ResourceCentricAction extends GuardedAction {
  public ResourceCentricAction() {
    super(new app.view2.ResourceCentricAction());
  }
}
