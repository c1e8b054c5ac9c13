/*
 * Receives an Identity from the versioned-project connection while a commit waits on a lock.
 */
package app.teamwork;

import app.checkin.serial.Identity;

public interface ProgressListener {
    void onResult(Identity info);
}
