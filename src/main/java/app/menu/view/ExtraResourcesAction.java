package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ExtraResourcesAction2;

/**
 * Menu entry that wraps the extra resources action through the guarded action base.
 */
public class ExtraResourcesAction extends GuardedAction {
  public ExtraResourcesAction() {
    super(new ExtraResourcesAction2());
  }
}
