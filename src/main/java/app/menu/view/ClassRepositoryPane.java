/*
 * Menu action handing a new app.view2.ClassRepositoryPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ClassRepositoryPane extends GuardedAction {
  public ClassRepositoryPane() {
    super(new app.view2.ClassRepositoryPane());
  }
}
