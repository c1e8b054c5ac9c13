/*
 * Shows each non-null Identity reported to the listener in the progress dialog. The message comes
 * from ProjectCommitter.buildBusyMessage, using the identity's name and its id as elapsed
 * milliseconds.
 */
package app.teamwork;

import app.branch.ProgressDialog;
import app.checkin.serial.Identity;

class ProgressListenerAdapter implements ProgressListener {
    final ProgressDialog progressBar;
    final ProjectCommitter owner;

    ProgressListenerAdapter(ProjectCommitter owner, ProgressDialog progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    public void onResult(Identity lk) {
        if (lk != null) {
            progressBar.setMessage(owner.buildBusyMessage(lk.getName(), lk.getId()));
        }
    }
}
