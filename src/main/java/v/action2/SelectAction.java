/*
 * On reconnection, shows in the teamwork panel the comment for the project status captured at
 * construction; cancelling the reconnect does nothing.
 */
package v.action2;

import app.checkout.ProjectStatus;
import app.checkout.TeamworkPanel;
import app.connector2.VcsConnection;

public class SelectAction extends Action2 {

    private final TeamworkPanel view;

    private ProjectStatus selection;

    public SelectAction(TeamworkPanel card, ProjectStatus selected_file) {

        this.view = card;
        this.selection = selected_file;
    }

    public void onReconnected(VcsConnection connection) {

        view.showComment(selection);
    }
}
