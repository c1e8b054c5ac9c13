package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.OrmPaneImpl;

/**
 * Pane menu entry that wraps the ORM pane action.
 */
public class OrmPane extends GuardedAction {
  public OrmPane() {
    super(new OrmPaneImpl());
  }
}
