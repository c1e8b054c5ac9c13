/*
 * Wraps the diagram package's EJB diagram action, created with false, in GuardedAction.
 */
package app.actions3;

import app.dalvatro.GuardedAction;

public class EjbDiagramAction extends GuardedAction {
  public EjbDiagramAction() {
    super(new app.diagram.actions.EjbDiagramAction(false));
  }
}
