/*
 * A delete action for fields whose execute only writes a fixed message to the error log; neither
 * step touches source or model.
 */
package app.sync.actions;

import v.action.DeleteAction;
import app.eclipse.integration.ErrorLog;
import app.actioncontrol.ActionHost;

public class FieldSyncDeleteAction extends DeleteAction {

    @Override
    public void execute(ActionHost host) {
        ErrorLog.log("EclipseCodeFieldSyncDeleteAction must have some error,in del field");
    }

    @Override
    public void revert(ActionHost host) {
    }
}
