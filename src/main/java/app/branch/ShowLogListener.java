/*
 * Opens the revision history dialog for a UrlMergePanel and copies chosen indices into its
 * revision fields. Nothing happens when the from URL cannot be made relative to the merge base
 * URL, and only an OK result touches the fields. fromSide decides which side a single selection
 * fills.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;
import app.util.PathUtils;

class ShowLogListener implements ActionListener {
    final UrlMergePanel owner;

    final boolean fromSide;

    ShowLogListener(final UrlMergePanel owner, final boolean fromSide) {
        this.owner = owner;
        this.fromSide = fromSide;
    }

    public void actionPerformed(final ActionEvent event) {
        final String url = owner.getFromUrl();
        if (PathUtils.relativePath(owner.mergeBaseUrl, url) == null) {
            return;
        }
        final HistoryDialog2 dialog = new HistoryDialog2(owner.createRevisionChooser());
        if (DialogWindow.OK == DialogUtils.showDialog(owner.getParentWindow(), dialog)) {
            int to = dialog.getLastSelectedIndex();
            int from = dialog.getFirstSelectedIndex();
            // With one selection the first and last index are equal, so blanking one leaves a
            // single field to fill; indices of 0 or below fill nothing.
            if (!dialog.hasMultipleSelection()) {
                if (fromSide) {
                    from = -1;
                } else {
                    to = -1;
                }
            }
            if (to > 0) {
                owner.fromField.setText("" + to);
            }
            if (from > 0) {
                owner.toRevisionField.setText("" + from);
            }
        }
    }

}
