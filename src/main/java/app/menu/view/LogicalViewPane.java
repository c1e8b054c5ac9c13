package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.LogicalViewPaneImpl;

/**
 * Pane menu entry that wraps the logical view pane action.
 */
public class LogicalViewPane extends GuardedAction {
  public LogicalViewPane() {
    super(new LogicalViewPaneImpl());
  }
}
