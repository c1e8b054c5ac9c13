/*
 * Method creation sync action whose element is set through setMethod. execute does nothing, and
 * revert writes a trace line naming the method. ClassSyncGroupAction creates one of these per
 * method.
 */
package v.syncactions;

import v.action.EditAction;
import app.actioncontrol.ActionHost;
import app.codegen.sync.DebugTrace;

public class MethodSyncCreateAction extends EditAction {
	public MethodSyncCreateAction() {
	}

	/** The method the action creates; it is the action's element. */
	public void setMethod(app.model3.CodeMethod method) {
		setDiagram(method);
	}

	@Override
	public void execute(ActionHost host) {
	}

	@Override
	public void revert(ActionHost host) {
		DebugTrace.log("postSync ----NetBeansCodeMethodSyncCreateAction-----" + getDiagram().getName());
	}
}
