/*
 * On reconnection, tells the teamwork panel to show the details of the selected entry, passing
 * true.
 */
package v.action2;

import app.checkout.TeamworkPanel;
import app.connector2.VcsConnection;

public class EnableAction extends Action2 {

    private final TeamworkPanel view;

    public EnableAction(TeamworkPanel card) {
        view = card;
    }

    public void onReconnected(VcsConnection connection) {

        view.showSelectedDetails(true);
    }
}
