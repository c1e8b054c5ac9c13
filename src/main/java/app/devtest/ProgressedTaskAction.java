/*
 * Shows a progress dialog titled test over the host window and runs a TestTask in it, whether or
 * not a diagram is open.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.progress2.ProgressDialog;
import app.document.Document2;

class ProgressedTaskAction implements ActionListener {
    ProgressedTaskAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ProgressDialog.showWithTask(owner.host, "test", new TestTask( this ));
        
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
    }

    final DevTestPanel owner;
}
