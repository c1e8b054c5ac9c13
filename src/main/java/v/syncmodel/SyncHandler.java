/*
 * Action controller for sync runs over a SyncSourceScanner host. The constructor registers one
 * action factory per element kind: c for class, f for field, m for method, p for package and a for
 * parameter. Before a SyncMarker action executes, the outermost type of its element is looked up.
 * The pending list is cleared when post-sync ends.
 */
package v.syncmodel;

import java.util.Vector;

import v.action.ActionBase;
import netbeans.actions.NetBeansCodeClassActionFactory;
import netbeans.actions.NetBeansCodeFieldActionFactory;
import netbeans.actions.NetBeansCodeMethodActionFactory;
import netbeans.actions.NetBeansCodePackageActionFactory;
import netbeans.actions.NetBeansCodeParameterActionFactory;
import app.actioncontrol.ActionController;
import app.actioncontrol.ActionHost;
import app.fileutil.NameUtils;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.codegen.sync.DebugTrace;
import v.syncactions.SyncMarker;

public class SyncHandler extends ActionController {
    private SyncSourceScanner project = null;
    private Vector pending = new Vector();

    public SyncHandler(ActionHost host) {
        super(host);
        // The host must be a SyncSourceScanner, or this cast throws ClassCastException.
        project = (SyncSourceScanner) host;
        observe(project);
    }
    
    private void observe(ActionHost host) {
        registerAction('c', new NetBeansCodeClassActionFactory());
        registerAction('f', new NetBeansCodeFieldActionFactory());
        registerAction('m', new NetBeansCodeMethodActionFactory());
        registerAction('p', new NetBeansCodePackageActionFactory());
        registerAction('a', new NetBeansCodeParameterActionFactory());
    }

    private boolean busy = false;

    @Override
    public void beforeExecuteAction(ActionBase action) {
        try {
            if (action instanceof SyncMarker) {
				app.model3.ModelElement2 diagram = action.getDiagram();
                // Uses the element itself if it is a Namespace, else its owner if the owner is
                // one, else null. Any Throwable is traced rather than rethrown, so a failed lookup
                // does not stop the action.
                NameUtils.getOutermostType(diagram instanceof Namespace? (Namespace) diagram : diagram.getOwnerElement() instanceof Namespace? (Namespace) diagram.getOwnerElement() : null);
            }
        } catch (Throwable t) {DebugTrace.log(t);
        }
    }

    @Override
    public void beforePostSyncAction(ActionBase action) {
    }

    @Override
    public void endPostSync() {
        pending.clear();
    }
}
