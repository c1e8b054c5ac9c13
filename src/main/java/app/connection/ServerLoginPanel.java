/*
 * Server login panel whose subscribe action runs only when Teamwork login is enabled; otherwise
 * the dialog shows the unavailable message in red.
 */
package app.connection;

import java.awt.Color;

import app.config.Features;
import app.sync2.TeamworkManager;

class ServerLoginPanel extends LoginPanel {
    final LoginDialog owner;

    ServerLoginPanel(LoginDialog owner, LoginDialog parent) {
        // The parent goes to LoginPanel; the owner is kept here for messages.
        super(parent);
        this.owner = owner;
    }

    @Override
    protected void onSubscribe() {
        if (Features.teamworkLoginEnabled) {
            super.onSubscribe();
        } else {
            owner.showMessage(TeamworkManager.getTeamworkUnavailableMessage(),
                    false, Color.RED);
        }
    }

}
