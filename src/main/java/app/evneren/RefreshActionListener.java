/*
 * Sends each click of the refresh button to the toolbar's refresh, which asks its DocPanel to
 * refresh.
 */
package app.evneren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final RefreshToolbar owner;

    RefreshActionListener(RefreshToolbar refreshToolbar) {
        this.owner = refreshToolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.refresh();
    }
}
