/*
 * Opens the revision history dialog built by UrlMergePanel.createRevisionChooser over the panel's
 * window when the result panel's Show Log button is pressed; the outcome changes no field.
 */
package app.branch;

import app.dialog.DialogWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogViewListener implements ActionListener {
    final UrlMergePanel owner;

    LogViewListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        final HistoryDialog2 dialog = new HistoryDialog2(owner.createRevisionChooser());
        if (DialogWindow.OK == DialogUtils.showDialog(owner.getParentWindow(), dialog)) {
        }
    }

}
