package app.views;

import app.dalvatro.GuardedAction;
import app.project2.CloseAllDiagramsAction;

/**
 * File menu item that wraps a CloseAllDiagramsAction, which closes every open diagram.
 */
public class CloseAllEditorsMenuItem extends GuardedAction {
  public CloseAllEditorsMenuItem() {
    super(new CloseAllDiagramsAction());
  }
}
