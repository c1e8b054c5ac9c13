/*
 * When a diagram is open, shows a progress dialog titled Test over the host window and runs a
 * ProgressBarTask in it.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.progress2.ProgressDialog;
import app.document.Document2;

class ProgressBarAction implements ActionListener {
    ProgressBarAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }

        ProgressDialog.showWithTask(owner.host, "Test", new ProgressBarTask(this));
    }

    final DevTestPanel owner;
}
