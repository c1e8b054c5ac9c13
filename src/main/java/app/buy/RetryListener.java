package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that forwards to the refresh of the history view that holds the owner.
 */
class RetryListener implements ActionListener {

    final RevisionComparePanel2 owner;

    RetryListener(RevisionComparePanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.store.refresh();
    }

}
