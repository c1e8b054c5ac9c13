package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the version history dialog.
 */
class SecondaryActionListener implements ActionListener {


    final TeamworkPanel owner;

    SecondaryActionListener(TeamworkPanel owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showVersionHistoryDialog();
    }
}
