/*
 * Reloads the panel's host on every action, ignoring the event's source and command.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainActionListener implements ActionListener {


    final TeamworkPanel2 owner;

    MainActionListener(TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        owner.reloadHost();
    }
}
