package app.eclipse.integration;

import v.action.ActionBase;
import app.util.Logger;

public class StateRecovery {
  private static StateRecovery instance = null;

  private StateRecovery() {
  }

  public static StateRecovery getInstance() {
    if (instance == null)
      instance = new StateRecovery();

    return instance;
  }

  // --------------------
  // Common state methods
  // --------------------
  protected boolean isPendingState(ActionBase o) {
    // High priority marks an action as pending; a pending action seen again is treated as an
    // error, any other is set back to high.
    if (o.getPriority() == ActionBase.PRIORITY_HIGH) return true;

    return false;
  }

  protected void resetState(ActionBase o){
    o.setPriority(ActionBase.PRIORITY_HIGH);
  }

  protected void recoverFromError(ActionBase o) {
    // The diagram's state is reset, then set to '2' and emptied, discarding all its children.
    o.getDiagram().resetState();
    o.getDiagram().setState('2');
    o.getDiagram().clearChildren();

    Logger.log("[logical error occur cannot fix] ---- Now clear all state");
  }

  public void handleState(ActionBase o) {
    if (isPendingState(o)) {
      recoverFromError(o);
    } else {
      resetState(o);
    }
  }

} // end class state recovery
