/*
 * Click handler for the panel-switch button; each click toggles the dialog between server login
 * and settings panels.
 */
package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TeamworkLoginListener implements ActionListener {
    final LoginDialog owner;

    TeamworkLoginListener(LoginDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.switchLoginPanel();

    }
}
