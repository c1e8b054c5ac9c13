package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ModelExplorerPaneImpl;

/**
 * Pane menu entry that wraps the model explorer pane action.
 */
public class ModelExplorerPane extends GuardedAction {
  public ModelExplorerPane() {
    super(new ModelExplorerPaneImpl());
  }
}
