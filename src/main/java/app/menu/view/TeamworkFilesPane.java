/*
 * Menu action handing a new app.view2.TeamworkFilesPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class TeamworkFilesPane extends GuardedAction {
  public TeamworkFilesPane() {
    super(new app.view2.TeamworkFilesPane());
  }
}
