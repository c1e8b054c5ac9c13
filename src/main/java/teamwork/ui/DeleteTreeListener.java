/*
 * Re-evaluates a delete dialog's button state on every tree selection change by calling
 * updateButtons; the URL variant also refreshes its URL field there.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class DeleteTreeListener implements TreeSelectionListener {

    final DeleteBranchDialog dialog;
    
    DeleteTreeListener(DeleteBranchDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    public void valueChanged(TreeSelectionEvent e) {
        dialog.updateButtons();   
    }

}
