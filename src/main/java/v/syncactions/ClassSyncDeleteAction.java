package v.syncactions;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.codegen.sync.DebugTrace;

/**
 * Delete action whose post-sync step only traces the class name.
 */
public class ClassSyncDeleteAction extends ContentAction {
	public ClassSyncDeleteAction() {
	}

	@Override
	public void execute(ActionHost host) {
	}

	@Override
	public void revert(ActionHost host) {
		DebugTrace.log("postSync ----NetBeansCodeClassSyncDeleteAction-----" + getDiagram().getName());
	}
}
