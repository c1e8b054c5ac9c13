/*
 * Menu action handing a new app.view2.OrmPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class OrmPane extends GuardedAction {
  public OrmPane() {
    super(new app.view2.OrmPane());
  }
}
