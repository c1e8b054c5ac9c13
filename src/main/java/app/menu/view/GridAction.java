package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.GridAction2;

/**
 * Menu entry that wraps the grid action through the guarded action base.
 */
public class GridAction extends GuardedAction {
  public GridAction() {
    super(new GridAction2());
  }
}
