package app.menu.view;

import app.dalvatro.GuardedAction;
import app.viewactions.ResourceCentric2;

/**
 * Menu entry that wraps the resource-centric action through the guarded action base.
 */
public class ResourceCentricAction extends GuardedAction {
  public ResourceCentricAction() {
    super(new ResourceCentric2());
  }
}
