/*
 * Field creation sync action whose element is set through setField. execute does nothing, and
 * revert writes a trace line naming the field. ClassSyncGroupAction creates one of these per
 * field.
 */
package v.syncactions;

import v.action.DeleteAction;
import app.actioncontrol.ActionHost;
import app.codegen.sync.DebugTrace;

public class FieldSyncCreateAction extends DeleteAction {
	public FieldSyncCreateAction() {
	}

	/** The field the action creates; it is the action's element. */
	public void setField(app.model3.SyncableField field) {
		setDiagram(field);
	}

	@Override
	public void execute(ActionHost host) {
	}

	@Override
	public void revert(ActionHost host) {
		DebugTrace.log("postSync ----NetBeansCodeFieldSyncCreateAction-----" + getDiagram().getName());
	}
}
