/*
 * Menu action handing a new app.view2.DiagramOverviewPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class DiagramOverviewPane extends GuardedAction {
  public DiagramOverviewPane() {
    super(new app.view2.DiagramOverviewPane());
  }
}
