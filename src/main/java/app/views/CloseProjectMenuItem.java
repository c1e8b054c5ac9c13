package app.views;

import app.dalvatro.GuardedAction;
import app.project2.CloseDiagramAction;

/**
 * File menu item that wraps a CloseDiagramAction, which closes the active diagram.
 */
public class CloseProjectMenuItem extends GuardedAction {
  public CloseProjectMenuItem() {
    super(new CloseDiagramAction());
  }
}
