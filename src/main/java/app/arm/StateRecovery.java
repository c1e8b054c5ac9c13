package app.arm;

import v.action.ActionBase;
import app.util.Logger;

/**
 * Recover diagram from bad state.
 */
public class StateRecovery {
	private static StateRecovery instance = null;

	private StateRecovery() {
	}

	/**
	 * Lazy creation without locking; callers are assumed to share one thread.
	 */
	public static StateRecovery getInstance() {
		if(instance == null){
			instance = new StateRecovery();
		}
		return instance;
	}
	/**
	 * Merely test whether action is in high priority.
	 */
	protected boolean isInState(ActionBase actionBase) {
		if (actionBase.getPriority() == ActionBase.PRIORITY_HIGH) {
			return true;
		}
		return false;
	}

	protected void resetState(ActionBase actionBase) {
		actionBase.setPriority(ActionBase.PRIORITY_HIGH);
	}

	/**
	 * reset diagram state and clear its children
	 */
	protected void recoverFromError(ActionBase actionBase) {
		actionBase.getDiagram().resetState();
		actionBase.getDiagram().setState('2');
		actionBase.getDiagram().clearChildren();
		Logger.logMessage("[logical error occur cannot fix] ---- Now clear all state");
	}

	/**
	 * recover from error if the action is already in high priority, otherwise
	 * put it into high priority.
	 */
	public void handleState(ActionBase actionBase) {
		if (isInState(actionBase)) {
			recoverFromError(actionBase);
		} else {
			resetState(actionBase);
		}
	}

}
