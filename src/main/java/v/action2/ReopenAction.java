package v.action2;

import java.awt.Component;

import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;
import app.solsatia.TeamworkProjectController;

/**
 * An open of a project that waited for a reconnect: once connected the project is opened again.
 */
public class ReopenAction extends ComponentAction {

    public ReopenAction(TeamworkProjectController controller, Component component, ProjectStatus info) {
        super(controller, component, info);
    }

    public void onReconnected(VcsConnection connection) {
        context.reopenProject(handler, component);
    }
}
