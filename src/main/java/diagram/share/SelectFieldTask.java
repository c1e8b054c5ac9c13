/*
 * Selects all text in the share-link field and focuses it; queued with invokeLater so it runs
 * after the field has been added to the dialog.
 */
package diagram.share;

import javax.swing.JTextField;

class SelectFieldTask implements Runnable {

    final JTextField t1;
    final ShareLinkDialogPanel owner;

    SelectFieldTask(ShareLinkDialogPanel owner, JTextField t1) {
        this.owner = owner;
        this.t1 = t1;
    }

    @Override
    public void run() {
        t1.selectAll();
        t1.requestFocus();
    }
}
