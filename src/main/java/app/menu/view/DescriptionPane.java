/*
 * Menu action handing a new app.view2.DocumentationPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class DescriptionPane extends GuardedAction {
  public DescriptionPane() {
    super(new app.view2.DocumentationPane());
  }
}
