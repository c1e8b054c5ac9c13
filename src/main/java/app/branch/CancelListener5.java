/*
 * Forwards a button press to UrlMergePanel.submitAlternate, which stores result code 2 and closes
 * without checking the URL.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener5 implements ActionListener {
    final UrlMergePanel owner;

    CancelListener5(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.submitAlternate();
    }

}
