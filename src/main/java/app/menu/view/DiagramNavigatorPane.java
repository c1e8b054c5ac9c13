/*
 * Menu action handing a new app.view2.DiagramNavigatorPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class DiagramNavigatorPane extends GuardedAction {
  public DiagramNavigatorPane() {
    super(new app.view2.DiagramNavigatorPane());
  }
}
