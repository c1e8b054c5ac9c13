package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.DiagramNavigatorPaneImpl;

/**
 * Pane menu entry that wraps the diagram navigator pane action.
 */
public class DiagramNavigatorPane extends GuardedAction {
  public DiagramNavigatorPane() {
    super(new DiagramNavigatorPaneImpl());
  }
}
