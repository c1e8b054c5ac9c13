/*
 * Creates the model package as a package fragment, named by its label, in the first package root
 * of the sync context with creation forced, then marks the package state '2' and refreshes it;
 * exceptions are logged and revert does nothing.
 */
package app.sync.actions;

import v.action.FormatAction;
import app.eclipse.integration.DebugWindow;
import app.eclipse.integration.ErrorLog;
import v.eclipsesync.SyncContext;
import app.actioncontrol.ActionHost;
import app.model3.Namespace2;

public class PackageSyncCreateAction extends FormatAction {

    @Override
    public void execute(ActionHost host) {
        DebugWindow.getInstance().log("executeSync EclipseCodePackageSyncCreateAction elem name :" +
                                      this.getDiagram().getName());
        try {
            Namespace2 pakage = (Namespace2) this.getDiagram();

            ((SyncContext) host).getPackageRoots()[0].createPackageFragment(pakage.getLabel(), true, null);

            pakage.setState('2');
            pakage.refresh();

        } catch (Exception e) {

            ErrorLog.log(e);
        }
    }

    @Override
    public void revert(ActionHost host) {
    }
}
