/*
 * Starts a background recomputation of the suggested source URL through UrlMergePanel.startRefresh
 * when its button is pressed.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoRevisionListener implements ActionListener {
    final UrlMergePanel owner;

    AutoRevisionListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.startRefresh();
    }

}
