package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.TeamworfFilesPaneAction2;

/**
 * Pane menu entry that wraps the teamwork files pane action.
 */
public class TeamworkFilesPane extends GuardedAction {
  public TeamworkFilesPane() {
    super(new TeamworfFilesPaneAction2());
  }
}
