package v.action2;

import java.awt.Component;

import app.checkout.ProjectStatus;
import app.connector2.VcsConnection;
import app.solsatia.TeamworkProjectController;

/**
 * A checkout that waited for a reconnect: once connected it is run again, forced as the first
 * attempt asked.
 */
public class CheckoutAction extends ComponentAction {

    public CheckoutAction(TeamworkProjectController controller, Component component, ProjectStatus info) {
        super(controller, component, info);
    }

    public void onReconnected(VcsConnection connection) {
        context.checkoutProject(context.isForceCheckout(), handler, component);
    }
}
