/*
 * Method-level action tagged with SyncMarker, so SyncHandler.beforeExecuteAction looks up the
 * outermost type of its element. Its execute and revert do nothing, and its flags start false.
 */
package v.syncactions;

import v.action.EditAction;
import app.actioncontrol.ActionHost;
import v.syncmodel.SyncSourceScanner;

public class MethodSyncMarkerAction extends EditAction implements SyncMarker {
    public MethodSyncMarkerAction() {
    }
    
    @Override
    public void execute(ActionHost host) {
    }

    private boolean ready = false;
    private SyncSourceScanner syncState = null;
    private boolean deleted = false;
    private boolean created = false;    
    
    @Override
    public void revert(ActionHost host) {

	}
}
