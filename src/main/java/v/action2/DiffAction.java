/*
 * On reconnection, checks out the project through the controller, passing its force-checkout
 * setting, the status handler and the parent component.
 */
package v.action2;

import java.awt.Component;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;

public class DiffAction extends ComponentAction {

    public DiffAction(TeamworkProjectController controller,
                      Component component, ProjectStatus _handler) {

       super(controller, component, _handler);
    }

    public void onReconnected(VcsConnection connection) {
        context.checkoutProject(context.isForceCheckout(), handler, component);
    }
}
