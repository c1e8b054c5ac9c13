package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.DocumentationPaneImpl;

/**
 * Pane menu entry that wraps the documentation pane action.
 */
public class DescriptionPane extends GuardedAction {
  public DescriptionPane() {
    super(new DocumentationPaneImpl());
  }
}
