/*
 * Routes the commit dialog's Help button to onHelp, which opens the commit help topic over the
 * dialog.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHelpListener implements ActionListener {
    final CommitDialog owner;
    
    DialogHelpListener(CommitDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.onHelp();
    }
}
