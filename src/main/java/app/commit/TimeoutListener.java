package app.commit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.vcs.model.RemoteItem;

class TimeoutListener implements ActionListener {
    final RemoteItem item;

    final TimeoutRequest owner;

    TimeoutListener(TimeoutRequest aOwner, RemoteItem aInfo) {
        owner = aOwner;
        item = aInfo;
    }

    /**
     * Fires when the timer expires and runs the primary query for the item.
     */
    public void actionPerformed(ActionEvent evt) {
        owner.queryPrimary(item);
    }
}
