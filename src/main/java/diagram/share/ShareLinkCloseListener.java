/*
 * Closes the share-link dialog when the dialog's cancel action fires.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShareLinkCloseListener implements ActionListener {

    final ShareLinkDialogPanel owner;

    ShareLinkCloseListener(ShareLinkDialogPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}
