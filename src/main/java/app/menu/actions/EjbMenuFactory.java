package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;

/**
 * Creates the action group of the "Tools -> EJB" menu.
 */
public class EjbMenuFactory {
  /**
   * Returns a new group on every call, holding this factory as its parent.
   */
  public ActionGroup createActionGroup() {
    return new EjbActionGroup(this);
  }
}
