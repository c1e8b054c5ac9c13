/*
 * Handles a field deletion from the model. execute casts the host to SyncContext, stores the field
 * refactorer from the model service and writes start and end debug lines. It changes neither the
 * source nor the model element, and revert has no body.
 */
package ide.codesync.action;

import v.action.DeleteAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import ark.refactor.FieldRefactorer;
import app.arm.DebugLogger;

public class FieldSyncDeleteAction extends DeleteAction {
    private FieldRefactorer fieldSyncer = null;
    
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeFieldSyncDeleteAction "+this.getDiagram().getName());
       
        SyncContext ctx= (SyncContext) host;
        fieldSyncer=ctx.getModel().getService().getFieldRefactorer();
        DebugLogger.log("---end----------------------------IJCodeFieldSyncDeleteAction "+this.getDiagram().getName());   
    }
    
    @Override
    public void revert(ActionHost host) {
    }
    

}
