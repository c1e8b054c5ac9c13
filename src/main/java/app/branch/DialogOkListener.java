/*
 * Routes the commit dialog's OK button to onOk, which sets the confirmed flag and hides the
 * dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener implements ActionListener {
    final CommitDialog owner;
    
    DialogOkListener(CommitDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.onOk();
    }
}
