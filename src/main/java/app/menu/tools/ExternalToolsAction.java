/*
 * Guarded action whose constructor hands GuardedAction a new LoadedStateCondition.
 */
package app.menu.tools;

import app.dalvatro.GuardedAction;
import app.load.LoadedStateCondition;

public class ExternalToolsAction extends GuardedAction {
  public ExternalToolsAction() {
    super(new LoadedStateCondition());
  }
}
