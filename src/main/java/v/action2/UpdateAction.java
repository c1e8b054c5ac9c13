/*
 * On reconnection, opens the controller's project dialog with the stored status handler and parent
 * component; cancellation falls back to the empty handler in Action2.
 */
package v.action2;

import java.awt.Component;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;

public class UpdateAction extends ComponentAction {

    public UpdateAction(TeamworkProjectController controller,
                        Component component,
                        ProjectStatus _handler) {

        super(controller, component, _handler);
    }

    public void onReconnected(VcsConnection connection) {
        context.openProjectDialog(handler, component);
    }
}
