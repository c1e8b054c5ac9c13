/*
 * Opens the panel's version history dialog on every action, whatever the event's source.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {


    final TeamworkPanel2 owner;

    SecondaryActionListener(TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showVersionHistoryDialog();
    }
}
