/*
 * Routes the commit dialog's Cancel button to onCancel, which clears the confirmed flag and hides
 * the dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCancelListener implements ActionListener {
    final CommitDialog owner;
    
    DialogCancelListener(CommitDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }
    
}
