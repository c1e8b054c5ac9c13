/*
 * Forwards any menu action to its PackageMenuItems owner, which creates backlog items for its
 * stored selection.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BacklogActionListener implements ActionListener {

    final PackageMenuItems owner;

    BacklogActionListener(PackageMenuItems owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.createBacklogItems();
    }
}
