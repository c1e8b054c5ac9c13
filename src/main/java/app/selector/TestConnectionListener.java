/*
 * Handles the Test Connection button of the license server dialog. If no server has both a name
 * and a port it shows an error and stops. Otherwise it runs every check on a ConnectionTester
 * thread, waits for it to finish, and shows an HTML table marking success or failed for each
 * server that has both fields. The servers array is the one the dialog fields edit, so values
 * typed but not yet confirmed are the ones tested.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.dialog.DialogWindow;
import license.ui.FloatingLicensePanel;
import app.util.Logger;

class TestConnectionListener implements ActionListener {
    final ProductSource[] servers;
    final DialogWindow dialog;
    final LicenseServerDialog owner;

    TestConnectionListener(LicenseServerDialog owner, ProductSource[] servers, DialogWindow dialog) {
        this.owner = owner;
        this.servers = servers;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        boolean hasServerInfo = false;
        // The loop stops at the first server with both a name and a port (held as path); one such
        // server is enough to go on.
        for (int i = 0, length = servers.length; hasServerInfo == false && i < length; i++) {
            hasServerInfo = servers[i].getName() != null && servers[i].getName().length() > 0 && servers[i].getPath() != null && servers[i].getPath().length() > 0;
        }

        if (hasServerInfo == false) {
            JOptionPane.showMessageDialog(owner.panel, "Please specify the license servers.", "No License Server Specified", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // result has one slot per server, filled by index by the tester. done lets this method
        // skip waiting when the tester has already finished.
        final boolean[] result = new boolean[servers.length];
        boolean[] done = new boolean[1];
        done[0] = false;

        ConnectionTester tester = new ConnectionTester(this, result, done);

        // The checks run on their own thread, but this handler waits for them, holding up the
        // event thread that delivered the click. checkServer limits each connect step to 5
        // seconds.
        final Thread thread = new Thread(tester);
        thread.start();
        try {
            synchronized (this) {
                // The done check and wait both happen under the tester's lock, and the tester's
                // notifyAll needs that same lock, so the notification cannot slip in between and
                // be lost. If the wait is interrupted it is logged, and any slot not yet filled is
                // reported as failed.
                synchronized (tester) {
                    if (done[0] == false) {
                        tester.wait();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        StringBuffer buffer = new StringBuffer(256);
        buffer.append("<html><head></head><body>");
        buffer.append("Test Connection:");
        buffer.append("<table>");
        int serverCount = servers == null ? 0 : servers.length;
        for (int ii = 0; ii < serverCount; ii++) {
            ProductSource server = servers[ii];
            // Servers lacking a name or port are left out of the report. The label follows array
            // position, so the third entry is still 3rd Host when the second is skipped.
            if (server.getName() != null && server.getName().length() > 0 && server.getPath() != null && server.getPath().length() > 0) {
                buffer.append("<tr><td>&nbsp;</td><td>");
                if (ii == 0) {
                    buffer.append("1st Host: ");
                } else if (ii == 1) {
                    buffer.append("2nd Host: ");
                } else if (ii == 2) {
                    buffer.append("3rd Host: ");
                } else {
                    buffer.append((ii + 1) + "th Host: ");
                }

                buffer.append("</td><td>");
                buffer.append(FloatingLicensePanel.joinUrl(server.getUrl(), server.getName(), server.getPath(), null));
                buffer.append("</td><td>&nbsp;</td><td>");
                // false covers a check that failed, threw, or had not run yet.
                if (result[ii]) {
                    buffer.append("<font color='green'>success");
                } else {
                    buffer.append("<font color='red'>failed");
                }
                buffer.append("</font>");
                buffer.append("</td>");
            }
        }
        // EmptyIcon replaces the standard information icon, and the title reuses the configuration
        // window's title.
        JOptionPane.showMessageDialog(owner.panel, buffer.toString(), dialog.getDialogTitle(), JOptionPane.INFORMATION_MESSAGE, new EmptyIcon(this));
    }
}
