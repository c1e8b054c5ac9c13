/*
 * Field-level action tagged with SyncMarker, so SyncHandler.beforeExecuteAction looks up the
 * outermost type of its element. Its execute and revert do nothing.
 */
package v.syncactions;

import v.action.DeleteAction;
import app.actioncontrol.ActionHost;
import v.syncmodel.SyncSourceScanner;

public class FieldSyncMarkerAction extends DeleteAction implements SyncMarker {
    public FieldSyncMarkerAction() {
    }
    
    @Override
    public void execute(ActionHost host) {
    }

    private boolean ready = false;
    private SyncSourceScanner syncState = null;

    
    @Override
    public void revert(ActionHost host) {

	}
}
