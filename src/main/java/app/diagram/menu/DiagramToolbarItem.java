/*
 * Wraps a newly created ForceSyncAction in the GuardedAction base class.
 */
package app.diagram.menu;

import app.sync3.ForceSyncAction;
import app.dalvatro.GuardedAction;

public class DiagramToolbarItem extends GuardedAction {

  public DiagramToolbarItem() {
    super(new ForceSyncAction());
  }

}
