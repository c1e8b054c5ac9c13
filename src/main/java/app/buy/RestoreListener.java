/*
 * Restore click handler: it disables the button before running the owner's refresh, so a second
 * click cannot start another copy; refresh turns the button back on if the copy fails.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreListener implements ActionListener {

    final TeamworkComparePanel  owner;

    RestoreListener(TeamworkComparePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.restoreButton.setEnabled(false);
        owner.refresh();
    }

}
