/*
 * Method-level EditAction whose execute and revert both leave everything unchanged.
 */
package v.syncactions;

import v.action.EditAction;
import app.actioncontrol.ActionHost;

public class MethodSyncNoOpAction extends EditAction {
	public MethodSyncNoOpAction() {
	}

	@Override
	public void execute(ActionHost host) {
	}

	@Override
	public void revert(ActionHost host) {
		
	}
}
