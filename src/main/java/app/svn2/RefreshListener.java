/*
 * Progress listener that, on any action event, disconnects the update handler of its task's
 * SvnVcs.
 */
package app.svn2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final CheckoutTask task;

    RefreshListener(CheckoutTask task) {
        this.task = task;
    }

    public void actionPerformed(ActionEvent ae) {
        task.vcs.getUpdateHandler()
            .disconnect();
    }
}
