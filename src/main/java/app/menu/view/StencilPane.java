/*
 * Menu action handing a new app.view2.StencilPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class StencilPane extends GuardedAction {
  public StencilPane() {
    super(new app.view2.StencilPane());
  }
}
