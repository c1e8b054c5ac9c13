/*
 * Runs KeyWaitDialog.runProgress on a separate thread, so its one-second sleeps do not block the
 * caller.
 */
package license.ui;

class ProgressThread
    extends Thread {
    final private KeyWaitDialog owner;
    ProgressThread(KeyWaitDialog dialog) {
        owner = dialog;
    }
    public void run() {
        owner.runProgress();
    }
}
