/*
 * On reconnection, asks the teamwork panel to check for updates; cancellation does nothing.
 */
package v.action2;

import app.checkout.TeamworkPanel;
import app.connector2.VcsConnection;

public class RefreshAction extends Action2 {

    private final TeamworkPanel view;

    public RefreshAction(TeamworkPanel panel) {
        view = panel;
    }

    public void onReconnected(VcsConnection connection) {
        view.checkForUpdate();
    }
}
