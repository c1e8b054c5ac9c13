package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.StencilPaneImpl;

/**
 * Pane menu entry that wraps the stencil pane action.
 */
public class StencilPane extends GuardedAction {
  public StencilPane() {
    super(new StencilPaneImpl());
  }
}
