/*
 * Field-level DeleteAction whose execute and revert both leave everything unchanged.
 */
package v.syncactions;

import v.action.DeleteAction;
import app.actioncontrol.ActionHost;

public class FieldSyncNoOpAction extends DeleteAction {
	public FieldSyncNoOpAction() {
	}

	@Override
	public void execute(ActionHost host) {
	}

	@Override
	public void revert(ActionHost host) {
		
	}
}
