/*
 * With a diagram open, creates a Swing ProgressMonitor over the host window with range 0 to 100,
 * then starts a new thread running a ProgressMonitorTask that gets this action and the monitor.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ProgressMonitor;

import app.document.Document2;

class ProgressMonitorAction implements ActionListener {
    ProgressMonitorAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }

        ProgressMonitor pm = new ProgressMonitor(owner.host, "msg", "note", 0, 100);
        pm.setMillisToPopup(0);
        pm.setMillisToPopup(100);

        new Thread(new ProgressMonitorTask(this, pm)).start();
    }

    final DevTestPanel owner;
}
