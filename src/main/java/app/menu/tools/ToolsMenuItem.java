/*
 * Guarded action built around a new LoadUnloadAction passed to GuardedAction.
 */
package app.menu.tools;

import app.dalvatro.GuardedAction;
import app.load.LoadUnloadAction;

public class ToolsMenuItem extends GuardedAction {
  public ToolsMenuItem() {
    super(new LoadUnloadAction());
  }
}
