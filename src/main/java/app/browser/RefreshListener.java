/*
 * Forwards every click from the Refresh button to the owning FileActionBar's onRefresh hook; the
 * event object is not used.
 */
package app.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final FileActionBar owner;

    RefreshListener(FileActionBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onRefresh();
    }
}
