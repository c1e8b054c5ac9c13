package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.NicknamesAction2;

/**
 * Menu entry that wraps the nicknames action through the guarded action base.
 */
public class NicknamesAction extends GuardedAction {
  public NicknamesAction() {
    super(new NicknamesAction2());
  }
}
