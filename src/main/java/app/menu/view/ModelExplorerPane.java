/*
 * Menu action handing a new app.view2.ModelExplorerPane to GuardedAction's constructor.
 */
package app.menu.view;

import app.dalvatro.GuardedAction;

public class ModelExplorerPane extends GuardedAction {
  public ModelExplorerPane() {
    super(new app.view2.ModelExplorerPane());
  }
}
