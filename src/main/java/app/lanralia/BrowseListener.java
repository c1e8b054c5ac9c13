/*
 * Passes the browse button's click to the URL delete dialog, which opens the branch picker and may
 * fill in its URL.
 */
package app.lanralia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseListener implements ActionListener {
    private final RemoveUrlBranchDialog owner;

    BrowseListener(RemoveUrlBranchDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.browse();
    }
}
