/*
 * Forwards the OK button press to UrlMergePanel.submitRange, which validates the from URL before
 * closing.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitListener implements ActionListener {
    final UrlMergePanel owner;

    SubmitListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.submitRange();
    }

}
