/*
 * On reconnection, applies the sync-enabled value fixed at construction to the project controller;
 * if reconnection is cancelled, the setting stays unchanged.
 */
package v.action2;

import app.solsatia.TeamworkProjectController;
import app.connector2.VcsConnection;

public class SetFlagAction extends Action2 {

    private final TeamworkProjectController context;

    private final boolean enabled;

    public SetFlagAction(TeamworkProjectController controller, boolean status) {
        context = controller;
        enabled = status;
    }

    public void onReconnected(VcsConnection connection) {
        context.setSyncEnabled(enabled);
    }
}
