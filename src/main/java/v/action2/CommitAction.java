/*
 * Reconnect callback that commits the controller's current project file once a connection exists.
 */
package v.action2;

import java.awt.Component;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;

public class CommitAction extends ComponentAction {
    
    public CommitAction(TeamworkProjectController controller,
                        Component component, ProjectStatus _handler) {

        super(controller, component, _handler);
    }

    public void onReconnected(VcsConnection connection) {
        boolean success;

        Component parent = component;

        success = context.commitProjectFile(context.getCurrentFile(),
                                            null, parent, handler);
        // While a commit is in progress, success refreshes the view and opens the pending path;
        // failure restores the pending path as the project path and then clears it.
        if (success) {
            if (context.isCommitting()) {
                context.refreshView();
                context.getProjectManager().openProject(context.getPendingPath());
            }
        } else {
            if (context.isCommitting()) {
                context.updateProjectPath(context.getPendingPath());
                context.setPendingPath((String)null);
            }
        }
    }

    /**
     * Cancelling the reconnection undoes a pending commit in the same way as a failed commit.
     */
    public void onReconnectCancelled() {

        if (context.isCommitting()) {
            context.updateProjectPath(context.getPendingPath());
            context.setPendingPath((String)null);
        }
    }
}
