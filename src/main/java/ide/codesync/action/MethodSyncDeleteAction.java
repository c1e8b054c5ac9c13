/*
 * Handles a method deletion from the model. execute casts the host to SyncContext, stores the
 * method synchronizer from the model service and writes start and end debug lines. It changes
 * neither the source nor the model element, and revert has no body.
 */
package ide.codesync.action;

import v.action.EditAction;
import ide.codesync.command.SyncContext;
import app.actioncontrol.ActionHost;
import ark.refactor.MethodSynchronizer;
import app.arm.DebugLogger;

public class MethodSyncDeleteAction extends EditAction {
    private MethodSynchronizer methodSyncer=null;
    
    @Override
    public void execute(ActionHost host) {
        DebugLogger.log("---start----------------------------IJCodeMethodSyncDeleteAction "+this.getDiagram().getName());
       
        SyncContext ctx= (SyncContext) host;
        methodSyncer=ctx.getModel().getService().getMethodSynchronizer();

        DebugLogger.log("---end----------------------------IJCodeMethodSyncDeleteAction "+this.getDiagram().getName());    
    }
    
     @Override
     public void revert(ActionHost host) {
        
    }
}
