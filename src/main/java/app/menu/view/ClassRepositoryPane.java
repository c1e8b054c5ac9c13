package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ClassRepositoryPaneImpl;

/**
 * Pane menu entry that wraps the class repository pane action.
 */
public class ClassRepositoryPane extends GuardedAction {
  public ClassRepositoryPane() {
    super(new ClassRepositoryPaneImpl());
  }
}
