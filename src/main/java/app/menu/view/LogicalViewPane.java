/*
 * Menu action handing a new app.view2.LogicalViewPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class LogicalViewPane extends GuardedAction {
  public LogicalViewPane() {
    super(new app.view2.LogicalViewPane());
  }
}
